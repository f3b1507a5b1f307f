/*
 * Dispatches a tap by type code. Code 0 reports a coupon to its adapter with false, code 1 passes
 * a product's id and name to a two-argument callback, and any other code reopens a cart item's
 * original product on the dashboard.
 */
package adapters;

import android.view.View;

import app.beltador.android.network.models.asyncDashboard.Value;
import app.beltador.android.network.models.cart.CartProductItem;
import app.beltador.android.network.models.cart.CouponModelElement;

import app.checkout.DashboardFragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MultiClickListener implements View.OnClickListener {
    public final Object target;
    public final Object payload;
    /**
     * Selects the branch. For the default branch the roles are swapped: target is a
     * CartProductItem and payload the DashboardFragment.
     */
    public final int type;

    public MultiClickListener(int type, Object target, Object payload) {
        this.target = target;
        this.payload = payload;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                CouponAdapter couponAdapter = (CouponAdapter)
                        target;
                CouponModelElement coupon = (CouponModelElement) payload;
                Intrinsics.checkNotNullParameter(couponAdapter, "this$0");
                Intrinsics.checkNotNullParameter(coupon, "$item");
                couponAdapter.onCouponClick.invoke(coupon, false);
                break;

            case 1:
                Function2 onProductSelected = (Function2) target;
                Value product = (Value) payload;
                // forces class initialization
                int adapterInit = ProductAdapter.ViewHolder.classInit;
                Intrinsics.checkNotNullParameter(onProductSelected, "$onProductSelected");
                Intrinsics.checkNotNullParameter(product, "$product");
                // The id is sent as text and a null name as "", so the callback always gets two
                // strings.
                String productId = String.valueOf(product.getId());
                String productName = product.getName();
                onProductSelected.invoke(productId, productName == null ? "" : productName);
                break;
            default:
                CartProductItem item = (CartProductItem) target;
                DashboardFragment dashboardFragment = (DashboardFragment) payload;
                Intrinsics.checkNotNullParameter(item, "$product");
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                // Cart items without an original product are ignored; otherwise the product opens
                // with the item's attributes as the variation string.
                if (item.getOriginalProduct() != null) {

                    Value originalProduct = item.getOriginalProduct();
                    // The getter is called a second time after the check, so its result is
                    // asserted non-null again.
                    Intrinsics.checkNotNull(originalProduct);
                    String variation = item.getAttributes();
                    // forces class initialization
                    int fragmentInit = DashboardFragment.classInit;
                    dashboardFragment.openProduct(originalProduct, variation);
                }
        }
    }

}
