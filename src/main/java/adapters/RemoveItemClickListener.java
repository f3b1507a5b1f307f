package adapters;

import android.content.Context;
import android.view.View;

import app.beltador.android.network.ApiData;

import kotlin.jvm.internal.Intrinsics;

/**
 * Delete button of a saved-search row; it removes one entry and saves the remaining list back
 * under the store chosen by the adapter's label.
 */
public final class RemoveItemClickListener implements View.OnClickListener {
    public final SearchListAdapter adapter;
    public final int position;

    public RemoveItemClickListener(SearchListAdapter itemListAdapter, int i) {
        this.adapter = itemListAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SearchListAdapter itemListAdapter = this.adapter;
        int i = this.position;
        Intrinsics.checkNotNullParameter(itemListAdapter, "this$0");
        // The position is the one captured when the listener was created, so it must still index
        // the list; the whole remaining list is saved, not only the removed entry.
        itemListAdapter.items.remove(i);
        String str = itemListAdapter.label;
        // The label must not be null, since hashCode is called on it directly.
        int hashCode = str.hashCode();
        Context context = itemListAdapter.context;
        // Hash codes of "product", "page" and "post"; any other type is saved as a custom search
        if (hashCode != -309474065) {
            if (hashCode != 3433103) {
                if (hashCode == 3446944 && str.equals("post")) {
                    if (ApiData.instance == null) {
                        ApiData.instance = new ApiData();
                    }
                    Intrinsics.checkNotNull(ApiData.instance);
                    ApiData.savePostSearch(context, itemListAdapter.items);
                    itemListAdapter.notifyDataChanged();
                    return;
                }
            } else if (str.equals("page")) {
                if (ApiData.instance == null) {
                    ApiData.instance = new ApiData();
                }
                Intrinsics.checkNotNull(ApiData.instance);
                ApiData.savePageSearch(context, itemListAdapter.items);
                itemListAdapter.notifyDataChanged();
                return;
            }
        } else if (str.equals("product")) {
            if (ApiData.instance == null) {
                ApiData.instance = new ApiData();
            }
            Intrinsics.checkNotNull(ApiData.instance);
            ApiData.saveProductSearch(context, itemListAdapter.items);
            itemListAdapter.notifyDataChanged();
            return;
        }
        // Reached for any label other than the three handled above, including a hash match whose
        // text differs.
        if (ApiData.instance == null) {
            ApiData.instance = new ApiData();
        }
        Intrinsics.checkNotNull(ApiData.instance);
        ApiData.saveCustomSearch(context, itemListAdapter.items);
        itemListAdapter.notifyDataChanged();
    }
}
