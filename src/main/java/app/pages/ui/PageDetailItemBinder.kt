/*
 * Function object for item clicks: forwards the index, the clicked view and the stored labels to
 * the detail view's listener, if one is set.
 */
package app.pages.ui

import android.view.View
import com.appmysite.baselibrary.custompages.AMSPageDetailView

internal class PageDetailItemBinder(
    private val detailView: AMSPageDetailView,
    private val labels: List<String>
) : (Int, View) -> Unit {

    override fun invoke(index: Int, view: View) {
        detailView.pageDetailListener?.onItemViewClick(index, view, labels)
    }
}
