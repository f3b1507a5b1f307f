/*
 * Deletes one entry from a search history list and saves the remaining entries to the store that
 * matches the adapter's label. The entry is removed at the position captured when the listener was
 * built, the shortened list is written through ApiData, and the adapter is then told its data
 * changed. The labels "product", "page" and "post" each have their own save method; every other
 * label goes to the custom search store.
 */
package adapters;

import android.content.Context;
import android.view.View;

import app.beltador.android.network.ApiData;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveItemClickListener implements View.OnClickListener {
    public final SearchListAdapter adapter;
    public final int position;

    public RemoveItemClickListener(SearchListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SearchListAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Removal comes first so that the save below writes the list without the entry.
        adapter.items.remove(position);
        String label = adapter.label;
        int hashCode = label.hashCode();
        Context context = adapter.context;
        // Hash codes of "product", "page" and "post"; any other type is saved as a custom search
        if (hashCode != -309474065) {
            if (hashCode != 3433103) {
                // The equals check rules out another label sharing the hash; a label that fails it
                // falls through to the custom search save at the end.
                if (hashCode == 3446944 && label.equals("post")) {
                    if (ApiData.instance == null) {
                        ApiData.instance = new ApiData();
                    }
                    Intrinsics.checkNotNull(ApiData.instance);
                    ApiData.savePostSearch(context, adapter.items);
                    // Each path saves before notifying, so the refreshed display matches the
                    // stored list.
                    adapter.notifyDataChanged();
                    return;
                }
            } else if (label.equals("page")) {
                if (ApiData.instance == null) {
                    ApiData.instance = new ApiData();
                }
                Intrinsics.checkNotNull(ApiData.instance);
                ApiData.savePageSearch(context, adapter.items);
                adapter.notifyDataChanged();
                return;
            }
        } else if (label.equals("product")) {
            if (ApiData.instance == null) {
                ApiData.instance = new ApiData();
            }
            Intrinsics.checkNotNull(ApiData.instance);
            ApiData.saveProductSearch(context, adapter.items);
            adapter.notifyDataChanged();
            return;
        }
        if (ApiData.instance == null) {
            ApiData.instance = new ApiData();
        }
        Intrinsics.checkNotNull(ApiData.instance);
        ApiData.saveCustomSearch(context, adapter.items);
        adapter.notifyDataChanged();
    }
}
