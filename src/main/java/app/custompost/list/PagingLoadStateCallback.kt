package app.custompost.list

import com.appmysite.baselibrary.custompost.AMSPostListComposeView

/**
 * The argument must be a CombinedLoadStates (the paging adapter's load states); any other value throws on the cast.
 */
fun PagingLoadStateCallback(
    view: AMSPostListComposeView
): (Any?) -> Unit = { state ->
    view.renderLoadState(state as androidx.paging.CombinedLoadStates)
}
