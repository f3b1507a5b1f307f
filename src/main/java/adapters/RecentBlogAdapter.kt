package adapters

import android.text.Html
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.beltador.android.network.models.asyncDashboard.Value

/**
 * The recent blogs of a dashboard section, one title a row; a tap reports the row's blog through [onBlogSelected]
 * ([DashboardBlogClickListener] case 1).
 */
class RecentBlogAdapter(private val items: List<Value>, private val onBlogSelected: (Value) -> Unit) :
    RecyclerView.Adapter<RecentBlogAdapter.ViewHolder>() {

    class ViewHolder(val title: TextView) : RecyclerView.ViewHolder(title) {
        companion object {
            /** Compose's stability flag; the click code reads it to initialize the class. */
            @JvmField val classInit = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val blog = items[position]
        holder.title.text = Html.fromHtml(blog.title?.rendered ?: blog.name.orEmpty(), Html.FROM_HTML_MODE_LEGACY).toString()
        holder.title.setOnClickListener(DashboardBlogClickListener(1, onBlogSelected, blog))
    }
}
