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
        final CouponAdapter $this_apply = owner;
        final CouponModelElement $item = item;
        Intrinsics.checkNotNullParameter($this_apply, "this$0");
        Intrinsics.checkNotNullParameter($item, "$item");
        // true separates this selection from the false that MultiClickListener and
        // DashboardBlogClickListener type 0 send for the same coupon.
        $this_apply.onCouponClick.invoke($item, true);
    }
}
