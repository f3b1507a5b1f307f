/*
 * Reports a tap on a coupon row to the owning adapter's onCouponClick callback with the coupon and
 * a flag of true; DashboardBlogClickListener and MultiClickListener send a coupon to the same
 * callback with false.
 */
package adapters;

import android.view.View;

import app.beltador.android.network.models.cart.CouponModelElement;

import kotlin.jvm.internal.Intrinsics;

public final class CouponSelectListener implements View.OnClickListener {
    public final CouponAdapter owner;
    public final CouponModelElement item;

    public CouponSelectListener(CouponAdapter owner, CouponModelElement item) {
        this.owner = owner;
        this.item = item;

    }

    @Override
    public final void onClick(View v) {
        final CouponAdapter adapter = owner;
        final CouponModelElement coupon = item;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(coupon, "$item");
        adapter.onCouponClick.invoke(coupon, true);
    }
}
