/*
 * Guards the payment action behind a URL check on the created order, trying the checkout payment
 * URL first and the plain payment URL second. If either is non-empty, the adapter's
 * onPaymentAction runs with the order and true. If both are null or empty, the button's animation
 * is played on the holder's animated view and nothing else happens.
 */
package adapters;

import android.view.View;
import android.view.animation.Animation;

import app.beltador.android.network.models.order.CreateOrderResponse;

import com.appmysite.baselibrary.button.AMSButtonView;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentClickListener implements View.OnClickListener {
    public final CreateOrderResponse order;
    public final PaymentAdapter.ViewHolder holder;
    public final AMSButtonView button;
    public final PaymentAdapter owner;

    public PaymentClickListener(
            CreateOrderResponse order,
            PaymentAdapter.ViewHolder holder,
            AMSButtonView button,
            PaymentAdapter owner
    ) {
        this.order = order;
        this.holder = holder;
        this.button = button;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {

        final PaymentAdapter.ViewHolder holder = this.holder;
        final AMSButtonView button = this.button;
        final PaymentAdapter adapter = owner;
        final CreateOrderResponse order = this.order;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(button, "$this_apply");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        CharSequence paymentUrl = order.getOrder_checkout_payment_url();
        boolean hasPaymentUrl = true;
        boolean checkoutUrlEmpty;
        // A null and an empty string count the same, so a checkout URL of "" falls through to the
        // payment_url check.
        if (paymentUrl != null && paymentUrl.length() != 0) {
            checkoutUrlEmpty = false;
        } else {
            checkoutUrlEmpty = true;
        }

        if (checkoutUrlEmpty) {
            paymentUrl = order.getPayment_url();
            if (paymentUrl == null || paymentUrl.length() == 0) {
                hasPaymentUrl = false;
            }

            if (!hasPaymentUrl) {
                Animation animation = button.getAnimation();
                holder.animatedView.startAnimation(animation);
                return;
            }
        }

        // The URL that was found is only checked, not passed on; the callback receives the whole
        // order.
        adapter.onPaymentAction.invoke(order, true);
    }

}
