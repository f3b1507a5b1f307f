/*
 * Holds views built elsewhere and passed in: a compose view, title bar, no-internet image and
 * progress bar, with the RelativeLayout root that getRoot returns.
 */
package app.databinding

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.appmysite.baselibrary.titlebar.AMSTitleBar

class FragmentBillingDetailsComposeBinding(
    private val rootView: RelativeLayout,
    @JvmField val amsComposeView: ComposeView,
    @JvmField val amsTitleBar: AMSTitleBar,
    @JvmField val ivNoInternet: ImageView,
    @JvmField val progressBar: ProgressBar
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
