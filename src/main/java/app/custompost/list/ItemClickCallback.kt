/*
 * Forwards a tapped post to the view's listener; nothing happens when that listener is null.
 */
package app.custompost.list

import com.appmysite.baselibrary.custompost.AMSPostListComposeView

fun ItemClickCallback(
    view: AMSPostListComposeView
): (PostListValue) -> Unit = { value ->
    view.listener?.onItemClick(value)
}
