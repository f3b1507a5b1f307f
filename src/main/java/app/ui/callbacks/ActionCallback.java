package app.ui.callbacks;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.beltador.android.network.ApiData;
import app.beltador.android.network.models.asyncDashboard.Value;
import app.beltador.android.network.models.defaultData.AppSettings;
import app.beltador.android.network.models.defaultData.DefaultData;
import app.beltador.android.network.models.defaultData.ProductSettings;
import app.beltador.android.network.models.defaultData.Theme;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polygon;

import fragments.ProductDetailFragment;
import fragments.SocialIconsFragment;

import io.sentry.l0_2;
import io.sentry.p1_2;
import io.sentry.q1_2;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

import maps.ClickListenerNode;
import maps.MapController;
import maps.MapNode;
import maps.PolygonNode;

import storage.LocalStore;
import sync.Guard;
import tasks.TaskRunner;

/**
 * Shared callback whose behaviour for refreshes depends on {@code kind}.
 */
public final class ActionCallback implements CurveFunction, SwipeRefreshLayout.OnRefreshListener, LocalStore.Task,
        Guard.Section, GoogleMap.OnPolygonClickListener, q1_2 {
    /**
     * Picks the refresh branch: 1 refreshes social icons, any other value the product detail. The
     * target must have the type each interface method casts it to, or that method throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ActionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Inverts the piecewise power curve described by the target parameters.
     */
    @Override
    public final double evaluate(double x) {
        // Inputs at or above e * d take the power branch, lower ones the linear branch. With a=2,
        // b=1, c=0, f=0, d=1, e=1, g=0, x=4 gives 2 and x=0.5 gives 0.5. A zero d or b yields an
        // infinite or NaN result, not an exception.
        CurveParameters params = (CurveParameters) this.target;
        double b = params.b;
        double e = params.e;
        double d = params.d;
        if (x >= e * d) {
            return (Math.pow(x - params.f, 1.0d / params.a) - params.c) / b;
        }
        return (x - params.g) / d;
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 1: {
                SocialIconsFragment fragment = (SocialIconsFragment) this.target;
                fragment.getBinding().socialIconsList.removeAllViews();
                View view = fragment.getBinding().llSocialIcons;
                view.setVisibility(8);
                fragment.loadContent();
                return;
            }
            default: {
                ProductDetailFragment fragment = (ProductDetailFragment) this.target;
                // The spinner is stopped first so it also clears when the network is unavailable.
                fragment.getBinding().swipeRefreshLayout.setRefreshing(false);
                Context requireContext = fragment.requireContext();
                if (fragment.isNetworkAvailable(requireContext, fragment)) {
                    if (fragment.openedWithProductId) {
                        Bundle arguments = fragment.getArguments();
                        // With no arguments the refresh ends without reloading anything.
                        if (arguments != null) {
                            // A missing product_id key reads as 0.
                            int productId = arguments.getInt("product_id", 0);
                            fragment.prepareRefresh();
                            if (fragment.shouldLoadDetails) {
                                fragment.loadDetails(productId);
                            }
                            fragment.loadProduct(productId);
                            // Related products stay hidden on this path; 8 is View.GONE.
                            View view = fragment.getBinding().productsView;
                            view.setVisibility(8);
                            View relatedProductsView = fragment.getBinding().rvRelatedProducts;
                            relatedProductsView.setVisibility(8);
                            return;
                        }
                        return;
                    }
                    if (ApiData.instance == null) {
                        ApiData.instance = new ApiData();
                    }
                    ApiData apiData = ApiData.instance;
                    Value value = (Value) apiData.getSelectedProductDetails().value;
                    fragment.prepareRefresh();
                    if (fragment.shouldLoadDetails) {
                        fragment.loadDetails(value.getId());
                    }
                    // A null or zero parent id means a top-level product: its default variation is
                    // selected and it loads itself. Otherwise this entry is a variation, so its
                    // parent is loaded with it selected.
                    if (value.getParent_id() != null) {
                        Integer parent_id = value.getParent_id();
                        if (parent_id != null && parent_id.intValue() == 0) {
                            fragment.selectedVariationId = value.getAms_default_variation_id();
                            fragment.loadProduct(Integer.valueOf(value.getId()));
                        } else {
                            fragment.selectedVariationId = value.getId();
                            Integer parentId = value.getParent_id();
                            fragment.loadProduct(parentId);
                        }
                    } else {
                        fragment.selectedVariationId = value.getAms_default_variation_id();
                        fragment.loadProduct(Integer.valueOf(value.getId()));
                    }
                    // A null theme, app settings or show flag leaves the related views as they
                    // are.
                    DefaultData defaultData = fragment.defaultData;
                    Theme theme = defaultData.getTheme();
                    if (theme != null) {
                        AppSettings app_settings = theme.getApp_settings();
                        if (app_settings == null) {
                            return;
                        }
                        ProductSettings product_settings = app_settings.getProduct_settings();
                        if (product_settings != null) {
                            Number show_related_products_bool = product_settings.getShow_related_products_bool();
                            if (show_related_products_bool == null) {
                                return;
                            }
                            if (show_related_products_bool.intValue() == 1) {
                                String filter_related_products_by_on_detail_page = product_settings.getFilter_related_products_by_on_detail_page();
                                // A null, empty or "default" filter loads related products by the
                                // stored ids. Any other value loads by filter, featured only when
                                // the value is "featured".
                                boolean noFilter = filter_related_products_by_on_detail_page == null
                                        || filter_related_products_by_on_detail_page.length() == 0;
                                if (!noFilter && !"default".equals(product_settings.getFilter_related_products_by_on_detail_page())) {
                                    fragment.loadRelatedProducts("featured".equals(product_settings.getFilter_related_products_by_on_detail_page()));
                                    return;
                                }
                                fragment.loadRelatedProductsByIds(value.getRelated_ids());
                                return;
                            }
                            // Any flag other than 1 hides both related product views.
                            View productsView = fragment.getBinding().productsView;
                            productsView.setVisibility(8);
                            View relatedProductsView = fragment.getBinding().rvRelatedProducts;
                            relatedProductsView.setVisibility(8);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Null is always returned; only the reset matters.
     */
    @Override
    public final Object execute() {
        ((TaskRunner) this.target).store.reset();
        return null;
    }

    /**
     * Invokes the handler of the last click listener node, unless a polygon node matches first.
     */
    @Override
    public final void onPolygonClick(Polygon polygon) {
        MapController controller = (MapController) this.target;
        // When polygon is null, the first PolygonNode ends the scan and no handler runs. Otherwise
        // every node is visited and the last ClickListenerNode's handler wins.
        Iterator iterator = controller.nodes.iterator();
        Function1 clickHandler = null;
        Function1 lastHandler = null;
        while (true) {
            if (!iterator.hasNext()) {
                clickHandler = lastHandler;
                break;
            }
            MapNode node = (MapNode) iterator.next();
            if (node instanceof PolygonNode) {
                if (polygon == null) {
                    break;
                }
            }
            if (node instanceof ClickListenerNode) {
                lastHandler = (Function1) ((ClickListenerNode) node).onPolygonClick.getValue();
            }
        }
        if (clickHandler != null) {
            clickHandler.invoke(polygon);
        }
    }

    @Override
    public final void c(p1_2 scope) {
        scope.c((l0_2) this.target);
    }
}
