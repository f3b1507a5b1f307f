/*
 * Shows blog post Values as grid cards in a RecyclerView. onCreateViewHolder inflates the layout
 * and assembles the binding by hand, throwing as soon as a required view is absent.
 * onBindViewHolder loads the featured image through Coil and sets an HTML-stripped, translated
 * title. It also applies theme colors to the title and card, formats the post date, and sends the
 * bound post to onBlogSelected when the card is tapped.
 */
package adapters

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.graphics.toArgb
import androidx.viewbinding.ViewBindings
import app.beltador.android.R
import app.beltador.android.network.models.asyncDashboard.Value
import config.AppConfigHolder
import databinding.LayoutItemPopularBlogBinding
import localization.DialogUtils
import theme.CartModule
import utils.NetworkUtils

class PopularBlogAdapter(
    private val items: List<Value>,
    private val onBlogSelected: (Value) -> Unit
) :
    RecyclerView.Adapter<PopularBlogAdapter.BlogViewHolder>() {

    class BlogViewHolder(val binding: LayoutItemPopularBlogBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlogViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_item_popular_blog, parent, false)

        // Bind the layout's views; the id of the first missing one is reported
        var missingId = R.id.cv_grid_post
        if ((ViewBindings.findChildViewById<View>(root, R.id.cv_grid_post) as CardView?) != null) {
            missingId = R.id.iv_grid_post
            val ivGridPost = ViewBindings.findChildViewById<View>(root, R.id.iv_grid_post) as ImageView?
            if (ivGridPost != null) {
                missingId = R.id.rl_grid
                // The inflated root itself must carry the rl_grid id; it is then passed to the
                // binding twice, as root and as rlGrid.
                if (root.id == R.id.rl_grid) {
                    val rlGrid = root as RelativeLayout
                    missingId = R.id.tv_grid_date
                    val tvGridDate = ViewBindings.findChildViewById<View>(root, R.id.tv_grid_date) as TextView?
                    if (tvGridDate != null) {
                        missingId = R.id.tv_grid_post_description
                        val tvGridPostDescription =
                            ViewBindings.findChildViewById<View>(root, R.id.tv_grid_post_description) as TextView?
                        if (tvGridPostDescription != null) {
                            return BlogViewHolder(
                                LayoutItemPopularBlogBinding(
                                    rlGrid,
                                    ivGridPost,
                                    rlGrid,
                                    tvGridDate,
                                    tvGridPostDescription
                                )
                            )
                        }
                    }
                }
            }
        }
        /**
         * Reached when any lookup above fails; missingId still holds the id that was being looked
         * up at that point.
         */
        throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: BlogViewHolder, position: Int) {
        val post = items[position]

        // 1. Load Image
        val loader = coil.Coil.imageLoader(holder.binding.ivGridPost.context)
        // The request targets the ImageView, so the loader sets the image when loading completes,
        // with the theme placeholder shown until then.
        val request = coil.request.ImageRequest.Builder(holder.binding.ivGridPost.context)
        request.data(post.getFeatured_image_src())
        request.target(holder.binding.ivGridPost)
        request.placeholder(CartModule.imagePlaceholder())
        // Enqueue returns immediately; the image load runs asynchronously.
        loader.enqueue(request.build())

        // 2. Format Title for display
        DialogUtils.translate(
            Html.fromHtml(post.getTitle().getRendered() ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
        ) { title ->
            holder.binding.tvGridPostDescription.text = title
        }
        // 3. Title color & Date
        holder.binding.tvGridPostDescription.setTextColor(
            (
                CartModule.titleColor()
            ).toArgb()
        )
        // Uses "F j, Y" when there is no default config or it has no date_format; the pattern is
        // converted by convertDateFormat before formatDate applies it.
        val format = (AppConfigHolder.defaultData?.date_format ?: "F j, Y")
        holder.binding.tvGridDate.text =
            NetworkUtils.formatDate(post.getDate(), NetworkUtils.convertDateFormat(format))

        // 4. Load Background
        holder.binding.rlGrid.setBackgroundColor(
            (
                CartModule.cardBackgroundColor()
            ).toArgb()
        )


        // Handle Click
        holder.binding.rlGrid.setOnClickListener {
            // A tap anywhere on the card reports the post bound to this position.
            onBlogSelected.invoke(post)
        }
    }

    override fun getItemCount() = items.size
}
