/*
 * Passes a created order to the payment adapter's onPaymentAction callback with a flag of false
 * when tapped. PaymentClickListener calls the same callback with true, and only after finding a
 * payment URL.
 */
package adapters;

import android.view.View;

import app.beltador.android.network.models.order.CreateOrderResponse;

import kotlin.jvm.internal.Intrinsics;

public final class OrderConfirmClickListener implements View.OnClickListener {
    public final PaymentAdapter owner;
    public final CreateOrderResponse order;

    public OrderConfirmClickListener(PaymentAdapter owner, CreateOrderResponse order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public final void onClick(View v) {
        final PaymentAdapter paymentAdapter = owner;
        Intrinsics.checkNotNullParameter(paymentAdapter, "this$0");
        // Only the adapter is null-checked; the order is passed on as it is.
        final CreateOrderResponse createdOrder = order;
        paymentAdapter.onPaymentAction.invoke(createdOrder, false);
    }
}
