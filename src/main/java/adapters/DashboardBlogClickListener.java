/*
 * Routes a tap to one of four actions by type code, casting the untyped target and payload to what
 * that code expects. Code 0 reports a coupon to its adapter with a flag of false. Code 1 passes a
 * recent blog to a one-argument callback. Code 2 opens a BlogDetailFragment on the dashboard, with
 * the item's label as title and is_sticky set. Any other code opens a product with an empty screen
 * type.
 */
package adapters;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import app.beltador.android.network.models.asyncDashboard.DashboardDataItem;
import app.beltador.android.network.models.asyncDashboard.Value;
import app.beltador.android.network.models.cart.CouponModelElement;

import app.checkout.BlogDetailFragment;
import app.checkout.DashboardFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DashboardBlogClickListener implements View.OnClickListener {

    /**
     * The types these hold depend on type: code 1 needs a Function1 and a Value, while codes 2 and
     * above need a DashboardFragment as target. A mismatch throws ClassCastException in onClick.
     */
    public final Object target, payload;

    public final int type;

    public DashboardBlogClickListener(int type, Object target, Object payload) {
        this.target = target;
        this.payload = payload;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                final CouponAdapter couponAdapter = (CouponAdapter) target;
                final CouponModelElement coupon = (CouponModelElement) payload;
                Intrinsics.checkNotNullParameter(couponAdapter, "this$0");
                Intrinsics.checkNotNullParameter(coupon, "$item");
                // CouponSelectListener sends true for the same coupon; this branch passes false.
                couponAdapter.onCouponClick.invoke(coupon, false);
                break;

            case 1:

                final Function1 onBlogSelected = (Function1) target;
                final Value recentBlog = (Value) payload;
                // forces class initialization
                int adapterInit = RecentBlogAdapter.ViewHolder.classInit;
                Intrinsics.checkNotNullParameter(onBlogSelected, "$onBlogSelected");
                Intrinsics.checkNotNullParameter(recentBlog, "$recentBlog");
                onBlogSelected.invoke(recentBlog);

                break;

            case 2:

                final DashboardFragment fragment = (DashboardFragment) target;
                final DashboardDataItem dashboardData = (DashboardDataItem) payload;

                // forces class initialization
                final int fragmentInit = DashboardFragment.classInit;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(dashboardData, "$dashboardData");
                BlogDetailFragment blogDetailFragment = new BlogDetailFragment();
                Bundle bundle = new Bundle();
                String label = dashboardData.getLabel();
                // A null label becomes "", so Html.fromHtml always gets a string; for example, a
                // label "News &amp; Tips" is stored as "News & Tips".
                if (label == null) {
                    label = "";
                }

                bundle.putString("postTitle", Html.fromHtml(label, Html.FROM_HTML_MODE_LEGACY).toString());
                // is_sticky is set to true here, as it is for DashboardClickListener's featured
                // product list.
                bundle.putBoolean("is_sticky", true);
                blogDetailFragment.setArguments(bundle);
                fragment.addFragment(blogDetailFragment);

                break;

            default:

                final DashboardFragment dashboardFragment = (DashboardFragment) target;
                final Value product = (Value) payload;
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                Intrinsics.checkNotNullParameter(product, "$product");
                // forces class initialization
                int productInit = DashboardFragment.classInit;
                String screenType = "";
                dashboardFragment.openProduct(product, screenType);

                break;

        }
    }
}
