package app.custompost.list

import com.appmysite.baselibrary.custompost.AMSPostListComposeView

/**
 * Casts to CombinedLoadStates before rendering; null or other types throw.
 */
private fun PagingStateCallback(
    view: AMSPostListComposeView
): (Any?) -> Unit = { loadState ->
    view.renderLoadState(loadState as androidx.paging.CombinedLoadStates)
}
