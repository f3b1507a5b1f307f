/*
 * Binds the product list screen: its title bar, the base library's product list compose view, a
 * plain ComposeView, a no-internet image and a progress bar. All five are found by id in the
 * constructor, and `!!` makes a missing id throw there. `inflate` requires
 * `fragment_product_list_compose` to have a RelativeLayout root; with any other root type the cast
 * throws.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import app.beltador.android.R
import com.appmysite.baselibrary.custompost.AMSProductListComposeView
import com.appmysite.baselibrary.titlebar.AMSTitleBar

class FragmentProductListComposeBinding(private val rootView: RelativeLayout) : ViewBinding {
    @JvmField val titleBarPosts: AMSTitleBar = rootView.findViewById(R.id.title_bar_posts)!!
    @JvmField val amsProductListComposeView: AMSProductListComposeView = rootView.findViewById(R.id.ams_product_list_compose_view)!!
    @JvmField val cvProductList: ComposeView = rootView.findViewById(R.id.cv_product_list)!!
    @JvmField val ivNoInternet: ImageView = rootView.findViewById(R.id.iv_no_internet)!!
    @JvmField val progressBar: ProgressBar = rootView.findViewById(R.id.progress_bar)!!

    override fun getRoot(): RelativeLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentProductListComposeBinding(
                inflater.inflate(R.layout.fragment_product_list_compose, parent, attachToParent) as RelativeLayout
            )
    }
}
