/*
 * Passes a tapped post to the view's listener; a null listener drops it.
 */
package app.custompost.list

import com.appmysite.baselibrary.custompost.AMSPostListComposeView

fun ItemTapCallback(
    view: AMSPostListComposeView
): (PostListValue) -> Unit = { post ->
    view.listener?.onItemClick(post)
}
