/*
 * Inflates fragment_details and looks up a post title, date, related label and related-post
 * RecyclerView by id as the object is built, keeping them as fields for callers to fill.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.beltador.android.R

class FragmentDetailsBinding(private val rootView: LinearLayout) : ViewBinding {
    @JvmField val tvPostTitle: TextView = rootView.findViewById(R.id.tv_post_title)!!
    @JvmField val tvPostDate: TextView = rootView.findViewById(R.id.tv_post_date)!!
    @JvmField val tvRelatedLabel: TextView = rootView.findViewById(R.id.tv_related_label)!!
    @JvmField val rvRelatedBlogs: RecyclerView = rootView.findViewById(R.id.rv_related_blogs)!!

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The cast requires the inflated root, or parent when attached, to be a LinearLayout;
         * otherwise inflate throws a ClassCastException.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentDetailsBinding(inflater.inflate(R.layout.fragment_details, parent, attachToParent) as LinearLayout)
    }
}
