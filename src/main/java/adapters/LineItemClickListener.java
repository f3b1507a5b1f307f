/*
 * Sends a tap either to a line item adapter, which receives the item's product id, or, for any
 * other type code, to an item list adapter's optional click listener. The owner and item are typed
 * loosely: type 0 requires a LineItemAdapter with a LineItem, and every other value requires an
 * ItemListAdapter with a ListItem.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.beltador.android.network.models.order.LineItem;

import b8.ListItem;
import j8.ItemListAdapter;
import j8.OnItemClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class LineItemClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter owner;
    public final Object item;
    public final int type;

    public LineItemClickListener(RecyclerView.Adapter owner, Object item, int type) {
        this.owner = owner;
        this.item = item;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                LineItemAdapter lineItemAdapter = (LineItemAdapter) owner;
                LineItem lineItem = (LineItem) item;
                Intrinsics.checkNotNullParameter(lineItemAdapter, "this$0");
                Intrinsics.checkNotNullParameter(lineItem, "$item");
                lineItemAdapter.onProductClick.invoke(lineItem.getProduct_id());
                break;

            default:
                ItemListAdapter itemListAdapter = (ItemListAdapter) owner;
                ListItem listItem = (ListItem) item;
                Intrinsics.checkNotNullParameter(itemListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(listItem, "$item");
                try {
                    OnItemClickListener listener = itemListAdapter.itemClickListener;
                    // When no listener is set, the tap does nothing.
                    if (listener != null) {
                        listener.onItemClick(listItem);
                    }
                } catch (Exception ex) {
                    // Any exception from the listener is printed and swallowed, so a failing
                    // handler does not propagate out of the click.
                    ex.printStackTrace();
                    return;
                }
                break;
        }
    }
}
