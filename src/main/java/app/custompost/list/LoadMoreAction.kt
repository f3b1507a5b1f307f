/*
 * Calls onLoadMore on the view's listener when one is set; otherwise the invocation does nothing.
 */
package app.custompost.list

import com.appmysite.baselibrary.custompost.AMSProductListComposeView

class LoadMoreAction(private val view: AMSProductListComposeView) : () -> Unit {
    override fun invoke() {
        val loadMore = view.listener
        if (loadMore != null) {
            loadMore.onLoadMore()
        }
    }
}
