/*
 * Forwards a tap on a cart row to the adapter's cart listener, passing the row's item and position
 * with a flag of true and an action code of 0.
 */
package adapters;

import android.view.View;

import app.beltador.android.network.models.cart.CartProductItem;

import cart.CartAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class CartItemRemoveListener implements View.OnClickListener {
    public final CartProductItem item;
    public final CartAdapter owner;
    public final int position;

    public CartItemRemoveListener(CartAdapter owner, CartProductItem item, int position) {
        super();
        this.item = item;
        this.owner = owner;
        this.position = position;

    }

    @Override
    public final void onClick(View v) {
        // Both checks throw before the listener is reached if the adapter or the item is null.
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        Intrinsics.checkNotNullParameter(this.item, "$item");
        this.owner.cartListener.onItemAction(this.item, true, this.position, 0);
    }
}
