/*
 * Turns a tap into one of two actions chosen by a type code: 0 gives a blog's id and name to a
 * two-argument callback, and any other code has the dashboard fragment open the first value of a
 * dashboard item.
 */
package adapters;

import android.view.View;

import app.beltador.android.network.models.asyncDashboard.DashboardDataItem;
import app.beltador.android.network.models.asyncDashboard.Value;

import app.checkout.DashboardFragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BlogDashboardClickListener implements View.OnClickListener {

    /**
     * The runtime types must match the branch: a Function2 and a Value for 0, otherwise a
     * DashboardFragment and a DashboardDataItem, or the casts in onClick throw ClassCastException.
     */
    public final Object target, payload;
    public final int type;

    public BlogDashboardClickListener(int type, Object target, Object payload) {
        this.target = target;
        this.payload = payload;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                final Function2 onBlogSelected=(Function2) target;
                final Value blog=(Value) payload;
                Intrinsics.checkNotNullParameter(onBlogSelected, "$onBlogSelected");
                Intrinsics.checkNotNullParameter(blog, "$blog");
                // The id goes out as text and a null name as "", so the callback always gets two
                // non-null strings.
                String blogId = String.valueOf(blog.getId());
                String blogName = blog.getName();
                if (blogName == null) {
                    blogName = "";
                }

                onBlogSelected.invoke(blogId, blogName);
                break;

            default:
                final DashboardFragment fragment = (DashboardFragment) target;
                final DashboardDataItem dashboardData = (DashboardDataItem) payload;
                // forces class initialization
                int fragmentInit = DashboardFragment.classInit;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(dashboardData, "$dashboardData");
                // Only element 0 of the item's value list is opened, with an empty screen type.
                fragment.openProduct((Value) dashboardData.getValue().get(0), "");
                break;
        }
    }
}
