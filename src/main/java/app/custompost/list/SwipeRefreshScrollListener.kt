/*
 * On each scroll, enables the view's swipe-refresh layout only when the list cannot scroll further
 * up, which happens only at its top; a null layout is skipped.
 */
package app.custompost.list

import androidx.recyclerview.widget.RecyclerView
import com.appmysite.baselibrary.custompost.AMSPostListComposeView

private fun SwipeRefreshScrollListener(
    view: AMSPostListComposeView
): RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        view.swipeRefresh?.isEnabled = !recyclerView.canScrollVertically(-1)
    }
}
