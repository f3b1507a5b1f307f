/*
 * Handles dashboard taps by type code. Code 0 passes a page Value to a one-argument callback, code
 * 1 builds and pushes a featured product list, and any other code opens a product with an empty
 * variation string. The featured-list branch gathers its arguments from three sources: sort
 * settings through ApiData and NetworkUtils, endpoint URLs from the fragment's defaultData, and
 * the dashboard item's label. It needs defaultData set on the fragment beforehand and the fragment
 * attached, because requireContext throws otherwise.
 */
package adapters;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import app.beltador.android.network.ApiData;
import app.beltador.android.network.models.asyncDashboard.DashboardDataItem;
import app.beltador.android.network.models.asyncDashboard.Value;
import app.beltador.android.network.models.defaultData.ApiAmsWcGetProductAttributesAndTerms;
import app.beltador.android.network.models.defaultData.ApiAmsWcGetSearchProducts;
import app.beltador.android.network.models.defaultData.ApiVersionInfo;
import app.beltador.android.network.models.defaultData.DefaultData;

import kotlin.Pair;
import app.checkout.DashboardFragment;
import app.checkout.ProductListComposeFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import network.NetworkUtils;

public final class DashboardClickListener implements View.OnClickListener {
    public final Object target;
    public final Object payload;
    /**
     * Selects the onClick branch. Target must be a Function1 for 0 and a DashboardFragment
     * otherwise; payload must be a DashboardDataItem for 1 and a Value otherwise.
     */
    public final int type;

    public DashboardClickListener(int type, Object target, Object payload) {
        this.target = target;
        this.payload = payload;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                Function1 onPageSelected = (Function1) target;
                Value page = (Value) payload;
                Intrinsics.checkNotNullParameter(onPageSelected, "$onPageSelected");
                Intrinsics.checkNotNullParameter(page, "$page");
                onPageSelected.invoke(page);
                break;
            case 1:
                DashboardFragment fragment = (DashboardFragment) target;
                DashboardDataItem item = (DashboardDataItem) payload;
                // forces class initialization
                int fragmentInit = DashboardFragment.classInit;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(item, "$dashboardData");
                ProductListComposeFragment productListFragment = new ProductListComposeFragment();
                // ApiData is created on first use and kept in the static instance, so later taps
                // reuse the same object.
                if (ApiData.instance == null) {
                    ApiData.instance = new ApiData();
                }
                Intrinsics.checkNotNull(ApiData.instance);
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

                // getSortParams yields a Pair whose first part is the order-by field and whose
                // second part is the direction; both are copied into the bundle under order_by and
                // order.
                Pair sortParams = NetworkUtils.getSortParams(ApiData.getSettingsData(context));
                String orderBy = (String) sortParams.getFirst();
                String order = (String) sortParams.getSecond();
                Bundle bundle = new Bundle();
                String label = item.getLabel();
                if (label == null) {
                    label = "";
                }

                // Markup in the label is turned into plain text, so "Sale &amp; New" becomes "Sale
                // & New". A null label gives an empty title.
                bundle.putString("postTitle", Html.fromHtml(label, Html.FROM_HTML_MODE_LEGACY).toString());
                DefaultData defaultData = fragment.defaultData;
                // An unset defaultData makes this call throw UninitializedPropertyAccessException,
                // so the throw after it is never reached.
                if (defaultData == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("defaultData");
                    throw null;
                }
                ApiVersionInfo versionInfo = defaultData.getApi_version_info();

                ApiAmsWcGetSearchProducts searchProducts;
                // The search-products URL from the version info gets "?featured=1" appended, so an
                // endpoint URL U becomes "U?featured=1".
                String productUrl = (new StringBuilder()).append(versionInfo != null
                                ? (searchProducts = versionInfo.getApi_ams_wc_get_search_products()) != null
                                ? searchProducts.getApiUrl()
                                : null : null)
                        .append("?featured=1").toString();
                bundle.putString("product_url", productUrl);
                // defaultData is read again for the filter URL and checked the same way.
                defaultData = fragment.defaultData;
                if (defaultData == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("defaultData");
                    throw null;
                }
                versionInfo = defaultData.getApi_version_info();

                ApiAmsWcGetProductAttributesAndTerms attributesAndTerms;
                // The attributes-and-terms endpoint follows the same pattern and is stored as
                // filter_url.
                String filterUrl = (new StringBuilder()).append(versionInfo != null
                                ? (attributesAndTerms = versionInfo.getApi_ams_wc_get_product_attributes_and_terms()) != null
                                ? attributesAndTerms.getApiUrl()
                                : null : null)
                        .append("?featured=1").toString();
                bundle.putString("filter_url", filterUrl);
                bundle.putString("order", order);
                bundle.putString("order_by", orderBy);
                // The list title is the fixed text "Featured Products", independent of the item's
                // label that went into postTitle.
                bundle.putString("productListTitle", "Featured Products");
                bundle.putBoolean("is_sticky", true);
                productListFragment.setArguments(bundle);
                fragment.addFragment(productListFragment);
                break;
            default:
                DashboardFragment dashboardFragment=(DashboardFragment) target;
                Value product = (Value) payload;
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                Intrinsics.checkNotNullParameter(product, "$product");
                String variation = "";
                // forces class initialization
                int productInit = DashboardFragment.classInit;
                // The product opens with an empty variation, whereas MultiClickListener passes the
                // cart item's attributes.
                dashboardFragment.openProduct(product, variation);
        }
    }

}
