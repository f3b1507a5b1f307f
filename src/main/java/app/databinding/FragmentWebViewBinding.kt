/*
 * Inflates fragment_web_view and binds its web title bar and WebView by id; the WebView is handed
 * out as is, with no settings applied here.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.beltador.android.R
import com.appmysite.baselibrary.titlebar.AMSWebViewTitleBar

class FragmentWebViewBinding(private val rootView: LinearLayout) : ViewBinding {
    @JvmField val webTitleBar: AMSWebViewTitleBar = rootView.findViewById(R.id.web_title_bar)!!
    @JvmField val webView: WebView = rootView.findViewById(R.id.web_view)!!

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The root must be a LinearLayout, or parent must be when attached, or the cast throws.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentWebViewBinding(inflater.inflate(R.layout.fragment_web_view, parent, attachToParent) as LinearLayout)
    }
}
