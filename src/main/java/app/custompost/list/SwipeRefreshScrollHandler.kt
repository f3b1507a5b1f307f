/*
 * Scroll listener that enables the view's swipe-refresh layout only at the top of the list, where
 * canScrollVertically(-1) is false; a null layout is skipped.
 */
package app.custompost.list

import androidx.recyclerview.widget.RecyclerView
import com.appmysite.baselibrary.custompost.AMSPostListComposeView

fun SwipeRefreshScrollHandler(
    view: AMSPostListComposeView
): RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        view.swipeRefresh?.isEnabled = !recyclerView.canScrollVertically(-1)
    }
}
