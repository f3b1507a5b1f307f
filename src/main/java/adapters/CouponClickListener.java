/*
 * Forwards a tap on a coupon row to the adapter's onCouponClick callback, passing the coupon's
 * code and the row position captured when the listener was created.
 */
package adapters;

import android.view.View;

import app.beltador.android.network.models.cart.CouponsAppliedProduct;

import kotlin.jvm.internal.Intrinsics;

public final class CouponClickListener implements View.OnClickListener {
    public final CouponAdapter adapter;
    public final CouponsAppliedProduct.CouponProperties item;
    public final int position;

    public CouponClickListener(CouponAdapter couponAdapter, CouponsAppliedProduct.CouponProperties couponProperties, int position) {
        this.adapter = couponAdapter;
        this.item = couponProperties;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CouponAdapter couponAdapter = this.adapter;
        CouponsAppliedProduct.CouponProperties couponProperties = this.item;
        int position = this.position;
        // A null adapter or coupon throws here before the callback runs, so the callback never
        // sees null arguments.
        Intrinsics.checkNotNullParameter(couponAdapter, "this$0");
        Intrinsics.checkNotNullParameter(couponProperties, "$item");
        couponAdapter.onCouponClick.invoke(couponProperties.getCode(), Integer.valueOf(position));
    }
}
