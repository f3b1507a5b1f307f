/*
 * Handles a pull-to-refresh on the product detail screen by reloading the product, its details
 * and, depending on theme settings, its related products. The switch has only a default branch, so
 * every kind casts the target to the fragment. The product id comes from the fragment arguments
 * when the screen was opened with an id, otherwise from the first entry of the shared ApiData
 * selection. Loading happens only when the fragment reports a network, and prepareRefresh runs
 * before the load calls on both paths.
 */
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
import app.checkout.ProductDetailFragment;

/**
 * Shared callback whose behaviour for refreshes depends on {@code kind}.
 */
public final class ActionCallback implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Picks the refresh branch: every value refreshes the product detail, the one screen left. The
     * target must have the type each interface method casts it to, or that method throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ActionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            default: {
                ProductDetailFragment fragment = (ProductDetailFragment) this.target;
                // The spinner is stopped first, before the network check, so it also stops when
                // nothing is reloaded.
                fragment.getBinding().swipeRefreshLayout.setRefreshing(false);
                Context context = fragment.requireContext();
                if (fragment.isNetworkAvailable(context, fragment)) {
                    if (fragment.openedWithProductId) {
                        Bundle arguments = fragment.getArguments();
                        if (arguments != null) {
                            // A missing key gives 0, and that 0 is passed to loadProduct
                            // unchanged.
                            int productId = arguments.getInt("product_id", 0);
                            fragment.prepareRefresh();
                            if (fragment.shouldLoadDetails) {
                                fragment.loadDetails(productId);
                            }
                            fragment.loadProduct(productId);
                            // Related products stay hidden on this path.
                            View view = fragment.getBinding().productsView;
                            view.setVisibility(View.GONE);
                            View relatedProductsView = fragment.getBinding().rvRelatedProducts;
                            relatedProductsView.setVisibility(View.GONE);
                            return;
                        }
                        // Opened with an id but without arguments: nothing is loaded and the
                        // related views keep their visibility.
                        return;
                    }
                    // Creates the shared ApiData instance on first use, so the selection below is
                    // read from a single shared object.
                    if (ApiData.instance == null) {
                        ApiData.instance = new ApiData();
                    }
                    ApiData apiData = ApiData.instance;
                    Value value = apiData.getSelectedProductDetails().getFirst();
                    fragment.prepareRefresh();
                    if (fragment.shouldLoadDetails) {
                        fragment.loadDetails(value.getId());
                    }
                    // A null or 0 parent id means the value is the parent product itself: its own
                    // id is loaded with its default variation selected. Any other parent id means
                    // the value is a variation, e.g. parent 12 and id 57 gives selectedVariationId
                    // 57 and loadProduct(12).
                    if (value.getParent_id() != null) {
                        Integer parentId = value.getParent_id();
                        if (parentId != null && parentId.intValue() == 0) {
                            fragment.selectedVariationId = value.getAms_default_variation_id();
                            fragment.loadProduct(Integer.valueOf(value.getId()));
                        } else {
                            fragment.selectedVariationId = value.getId();
                            fragment.loadProduct(parentId);
                        }
                    } else {
                        fragment.selectedVariationId = value.getAms_default_variation_id();
                        fragment.loadProduct(Integer.valueOf(value.getId()));
                    }
                    // If the theme, app settings, product settings or the flag is missing, the
                    // refresh ends here without changing related view visibility.
                    DefaultData defaultData = fragment.defaultData;
                    Theme theme = defaultData.getTheme();
                    if (theme != null) {
                        AppSettings appSettings = theme.getApp_settings();
                        if (appSettings == null) {
                            return;
                        }
                        ProductSettings productSettings = appSettings.getProduct_settings();
                        if (productSettings != null) {
                            Number showRelatedProducts = productSettings.getShow_related_products_bool();
                            if (showRelatedProducts == null) {
                                return;
                            }
                            // Only the value 1 shows related products; any other number hides both
                            // related views below.
                            if (showRelatedProducts.intValue() == 1) {
                                String relatedProductsFilter = productSettings.getFilter_related_products_by_on_detail_page();
                                boolean noFilter = relatedProductsFilter == null
                                        || relatedProductsFilter.length() == 0;
                                // A non-empty filter other than "default" loads related products
                                // by filter, passing true only for "featured" (e.g. "category"
                                // passes false). A null, empty or "default" filter loads them by
                                // the product's related ids.
                                if (!noFilter && !"default".equals(productSettings.getFilter_related_products_by_on_detail_page())) {
                                    fragment.loadRelatedProducts("featured".equals(productSettings.getFilter_related_products_by_on_detail_page()));
                                    return;
                                }
                                fragment.loadRelatedProductsByIds(value.getRelated_ids());
                                return;
                            }
                            View productsView = fragment.getBinding().productsView;
                            productsView.setVisibility(View.GONE);
                            View relatedProductsView = fragment.getBinding().rvRelatedProducts;
                            relatedProductsView.setVisibility(View.GONE);
                        }
                    }
                }
                // Also reached when no network is available, leaving the current content as it
                // was.
                return;
            }
        }
    }

}
