/*
 * Lists search strings; each row has a label, a leading icon and a trailing remove icon, all
 * colored by the CartModule theme mode. Tapping a label goes through ActionClickListener with
 * action 0, which passes the row's string to onItemSelected. The remove icon gets a
 * RemoveItemClickListener that holds this adapter and the position captured at bind time.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.recyclerview.widget.RecyclerView
import app.beltador.android.R
import theme.CartModule
import theme.ConfigProvider as ThemeSettings

/**
 * items is replaceable and mutable; rows only change on screen after a notify call.
 */
internal class SearchListAdapter(
    @JvmField var items: ArrayList<String>,
    @JvmField val context: Context,
    @JvmField val label: String,
    val onItemSelected: (String) -> Unit
) :
    RecyclerView.Adapter<SearchListAdapter.SearchViewHolder>() {

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.menu_search_list, parent, false)
        return SearchViewHolder(view)
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        val item = items[position]
        holder.text.text = item
        // Action 0 makes the listener call this adapter's onItemSelected with the row's string.
        holder.text.setOnClickListener(ActionClickListener(0, this, item))

        // The position is fixed when the row is bound and goes stale once earlier rows are
        // removed.
        holder.endIcon.setOnClickListener(
            RemoveItemClickListener(this, position)
        )
        // DARK mode selects the dark palette; any other theme mode selects the light colors.
        holder.text.setTextColor(Color(if (CartModule.themeMode == ThemeSettings.ProviderKey.DARK) CartModule.darkPrimaryColor else CartModule.lightTextColor).toArgb())
        holder.endIcon.setColorFilter(Color(if (CartModule.themeMode == ThemeSettings.ProviderKey.DARK) CartModule.darkIconColor else CartModule.lightIconColor).toArgb())
        holder.startIcon.setColorFilter(Color(if (CartModule.themeMode == ThemeSettings.ProviderKey.DARK) CartModule.darkPrimaryColor else CartModule.lightStartIconColor).toArgb())
    }

    /** Redraws every row, so that each delete listener holds its row's new position. */
    fun notifyDataChanged() = notifyDataSetChanged()

    override fun getItemCount(): Int {
        return items.size
    }

    class SearchViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * Each lookup throws NullPointerException if the inflated layout lacks that id.
         */
        var text: TextView = view.findViewById(R.id.tv_search)!!
        var endIcon: ImageView = view.findViewById(R.id.iv_search_end)!!
        var startIcon: ImageView = view.findViewById(R.id.iv_search_left)!!
    }
}
