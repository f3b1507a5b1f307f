package app.custompost.list

import com.appmysite.baselibrary.custompost.AMSPostListComposeView

/**
 * The argument must be an o4.p_2; any other value throws on the cast.
 */
private fun PagingLoadStateCallback(
    view: AMSPostListComposeView
): (Any?) -> Unit = { state ->
    view.renderLoadState(state as o4.p_2)
}
