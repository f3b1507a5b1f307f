/*
 * Handles the minus button of a cart row. It reads the current count from the row's quantity text
 * and asks ApiData to store one less for the cart item. Only when that call reports success does
 * it update the text, refresh the row through the adapter and report the new count to the
 * adapter's quantity listener. At a count of one or below it clicks the row's remove button
 * instead of decrementing. The item, holder, adapter and position are fixed when the listener is
 * built, so each bound row needs its own instance.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.beltador.android.network.ApiData;
import app.beltador.android.network.models.asyncDashboard.Value;
import app.beltador.android.network.models.cart.CartProductItem;

import cart.CartAdapter;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class CartQuantityDecrementListener implements View.OnClickListener {
    public final CartProductItem item;
    public final CartAdapter.CartItemViewHolder holder;
    public final CartAdapter adapter;
    public final int position;

    public CartQuantityDecrementListener(CartProductItem cartProductItem, CartAdapter.CartItemViewHolder cartItemViewHolder, CartAdapter cartAdapter, int position) {
        this.item = cartProductItem;
        this.holder = cartItemViewHolder;
        this.adapter = cartAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CartProductItem cartProductItem = this.item;
        CartAdapter.CartItemViewHolder cartItemViewHolder = this.holder;
        CartAdapter cartAdapter = this.adapter;
        int position = this.position;
        // Kotlin null checks on the captured values; a null item, holder or adapter throws here
        // before any view is touched.
        Intrinsics.checkNotNullParameter(cartProductItem, "$item");
        Intrinsics.checkNotNullParameter(cartItemViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(cartAdapter, "this$0");
        Value originalProduct = cartProductItem.getOriginalProduct();
        View removeButton = cartItemViewHolder.removeButton;
        TextView quantityText = cartItemViewHolder.quantityText;
        Function4 quantityChangeListener = cartAdapter.quantityChangeListener;
        Context context = cartAdapter.context;
        // Items without an original product skip the sold-individually test and follow the same
        // decrement path below.
        if (originalProduct != null) {
            Value product = cartProductItem.getOriginalProduct();
            Intrinsics.checkNotNull(product);
            // Products sold individually keep their quantity
            if (!product.getSold_individually()) {
                // The displayed text is the source of the count, and text that is not an integer
                // makes parseInt throw; with "3" the new quantity is 2, sent as the string "2".
                if (Integer.parseInt(quantityText.getText().toString()) > 1) {
                    int newQuantity = Integer.parseInt(quantityText.getText().toString()) - 1;
                    if (ApiData.instance == null) {
                        ApiData.instance = new ApiData();
                    }
                    Intrinsics.checkNotNull(ApiData.instance);
                    // The text, row and listener change only if the update reports success, so a
                    // failed update leaves the row showing the old count.
                    if (ApiData.updateCartQuantity(context, cartProductItem.getId(), String.valueOf(newQuantity))) {
                        quantityText.setText(String.valueOf(newQuantity));
                        cartAdapter.refreshItem(cartProductItem, cartItemViewHolder);
                        quantityChangeListener.invoke(cartProductItem, Boolean.FALSE, position, newQuantity);
                    }
                } else {
                    // At a count of 1 or less, decrementing would reach zero, so removal is handed
                    // to the remove button's own click handling.
                    removeButton.performClick();
                }
            }
        } else if (Integer.parseInt(quantityText.getText().toString()) > 1) {
            int newQuantity = Integer.parseInt(quantityText.getText().toString()) - 1;
            if (ApiData.instance == null) {
                ApiData.instance = new ApiData();
            }
            Intrinsics.checkNotNull(ApiData.instance);
            if (ApiData.updateCartQuantity(context, cartProductItem.getId(), String.valueOf(newQuantity))) {
                quantityText.setText(String.valueOf(newQuantity));
                cartAdapter.refreshItem(cartProductItem, cartItemViewHolder);
                quantityChangeListener.invoke(cartProductItem, Boolean.FALSE, position, newQuantity);
            }
        } else {
            removeButton.performClick();
        }
    }
}
