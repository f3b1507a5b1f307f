package app.custompost.list

import com.appmysite.baselibrary.custompost.AMSPostListComposeView

/**
 * Casts to o4.p_2 before rendering; null or other types throw.
 */
private fun PagingStateCallback(
    view: AMSPostListComposeView
): (Any?) -> Unit = { loadState ->
    view.renderLoadState(loadState as androidx.paging.CombinedLoadStates)
}
