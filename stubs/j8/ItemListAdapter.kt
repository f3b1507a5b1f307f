/* Stand-in for the maker's base library (not served): its page list's adapter, with only what the app's click code
 * reads (adapters.LineItemClickListener's default case). */
package j8

import androidx.recyclerview.widget.RecyclerView

abstract class ItemListAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    /** Hears a tapped item; without one, taps are ignored. */
    @JvmField var itemClickListener: OnItemClickListener? = null
}
