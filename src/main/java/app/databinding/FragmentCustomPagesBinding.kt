/*
 * Inflates fragment_custom_pages and finds its page list and page detail views by id while
 * constructing; each lookup ends in !!, so a missing id throws a NullPointerException then.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.beltador.android.R
import com.appmysite.baselibrary.custompages.AMSPageDetailView
import com.appmysite.baselibrary.custompages.AMSPageListComposeView

class FragmentCustomPagesBinding(private val rootView: FrameLayout) : ViewBinding {
    @JvmField val pageListView: AMSPageListComposeView = rootView.findViewById(R.id.page_list_view)!!
    @JvmField val pageDetailView: AMSPageDetailView = rootView.findViewById(R.id.page_detail_view)!!

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * When attachToParent is true and parent is not null, LayoutInflater returns parent, so
         * parent must then be a FrameLayout for the cast.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentCustomPagesBinding(inflater.inflate(R.layout.fragment_custom_pages, parent, attachToParent) as FrameLayout)
    }
}
