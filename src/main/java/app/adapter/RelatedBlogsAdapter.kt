/*
 * Shows related posts from a Paging stream as clickable titles. PagingDataAdapter supplies the
 * items through getItem, and the DiffUtil callback lets it update only the changed rows when new
 * pages arrive.
 */
package app.adapter

import android.text.Html
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.beltador.android.network.models.postDetailResponse.PostDetailResponseItem

/** The related blogs under a blog's detail, one title a row; a tap opens that blog. */
class RelatedBlogsAdapter(private val onBlogSelected: (PostDetailResponseItem) -> Unit) :
    PagingDataAdapter<PostDetailResponseItem, RelatedBlogsAdapter.Holder>(object : DiffUtil.ItemCallback<PostDetailResponseItem>() {
        /**
         * Rows count as the same post when the ids match. Contents count as equal when the
         * rendered title and the date match, so a change to any other field leaves the row as it
         * is.
         */
        override fun areItemsTheSame(oldItem: PostDetailResponseItem, newItem: PostDetailResponseItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: PostDetailResponseItem, newItem: PostDetailResponseItem) =
            oldItem.title?.rendered == newItem.title?.rendered && oldItem.date == newItem.date
    }) {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // getItem gives null for a placeholder that is not loaded yet; the holder then keeps the
        // text and listener it already had.
        val post = getItem(position) ?: return
        // The rendered title is HTML, so fromHtml turns tags and entities such as &amp; into plain
        // text. A missing title gives an empty row.
        holder.text.text = Html.fromHtml(post.title?.rendered.orEmpty(), Html.FROM_HTML_MODE_LEGACY).toString()
        holder.text.setOnClickListener { onBlogSelected(post) }
    }
}
