/*
 * Sets loading to true on every call, but asks the view's listener for more only when the view is
 * not already loading.
 */
package app.custompost.list

import androidx.compose.runtime.MutableState
import com.appmysite.baselibrary.custompost.AMSPostListComposeView

fun ShowLoadingAction(
    view: AMSPostListComposeView,
    loadingState: MutableState<Boolean>
): () -> Unit = {
    loadingState.value = true
    if (!view.isLoading) {
        view.listener?.onLoadMore()
    }
}
