/*
 * Dispatches a tap to one of three actions by type code. Code 0 sends a line item's product id to
 * its adapter's onProductClick. Code 1 pushes a CustomPagesFragment onto the dashboard, titled
 * from a dashboard item's label. Any other code forwards a page node to the custom page view's
 * callback. The default label sits before case 1 but only catches codes other than 0 and 1, and
 * every branch ends in break, so none runs into the next.
 */
package adapters;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import app.beltador.android.network.models.asyncDashboard.DashboardDataItem;
import app.beltador.android.network.models.order.LineItem;

import com.appmysite.baselibrary.custompages.AMSCustomPageView;

import app.checkout.DashboardFragment;
import app.checkout.CustomPagesFragment;
import kotlin.jvm.internal.Intrinsics;
import app.pages.ui.PageNode;
import app.pages.ui.PageDetailCallback;

public final class CustomPageClickListener implements View.OnClickListener {

    public final Object target;
    public final Object payload;
    /**
     * Selects the branch in onClick; target and payload must have the runtime types that branch
     * casts to, otherwise a ClassCastException is thrown on tap.
     */
    public final int type;
    public CustomPageClickListener(int type, Object target, Object payload) {
        this.target = target;
        this.payload = payload;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                LineItemAdapter lineItemAdapter = (LineItemAdapter) target;
                LineItem lineItem = (LineItem) payload;
                Intrinsics.checkNotNullParameter(lineItemAdapter, "this$0");
                Intrinsics.checkNotNullParameter(lineItem, "$item");
                lineItemAdapter.onProductClick.invoke(lineItem.getProduct_id());
                break;
            default:
                AMSCustomPageView pageView = (AMSCustomPageView) target;
                PageNode page = (PageNode) payload;
                // forces class initialization
                int pageViewInit = AMSCustomPageView.classInit;
                Intrinsics.checkNotNullParameter(pageView, "this$0");
                Intrinsics.checkNotNullParameter(page, "$custPage");
                PageDetailCallback pageCallback = pageView.pageCallback;
                // The page callback is optional; when none is set the tap is ignored.
                if (pageCallback != null) {
                    pageCallback.onPageClick(page);
                }
                break;
            case 1:
                DashboardFragment fragment = (DashboardFragment) target;
                DashboardDataItem dashboardData = (DashboardDataItem) payload;
                // forces class initialization
                int fragmentInit = DashboardFragment.classInit;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(dashboardData, "$dashboardData");
                CustomPagesFragment customPageFragment = new CustomPagesFragment();
                Bundle bundle = new Bundle();
                // A null label leaves the title as "", and the label's markup is reduced to plain
                // text before it is stored under "postTitle".
                String title = "";
                String label = dashboardData.getLabel();
                if (label != null) {
                    title = label;
                }
                bundle.putString("postTitle", Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString());
                customPageFragment.setArguments(bundle);
                fragment.addFragment(customPageFragment);
                break;
        }
    }
}
