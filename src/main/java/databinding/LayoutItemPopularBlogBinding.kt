package databinding

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** A popular blog's card (`layout_item_popular_blog`), its root being the grid container `rl_grid`. */
class LayoutItemPopularBlogBinding(
    private val rootView: RelativeLayout,
    @JvmField val ivGridPost: ImageView,
    @JvmField val rlGrid: RelativeLayout,
    @JvmField val tvGridDate: TextView,
    @JvmField val tvGridPostDescription: TextView
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
