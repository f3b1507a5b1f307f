/*
 * Builds a click action that flips grid mode on the view and a Compose flag, then reloads; it does
 * nothing while the view is loading or refreshing.
 */
package app.custompost.list

import androidx.compose.runtime.MutableState
import com.appmysite.baselibrary.custompost.AMSPostListComposeView

fun GridToggleAction(
    view: AMSPostListComposeView,
    gridState: MutableState<Boolean>
): () -> Unit = {
    if (!view.isLoading && !view.isRefreshing) {

        view.setGrid(!view.isGrid)

        // The Compose flag is negated on its own, not copied from view.isGrid, so the two stay in
        // step only if they started equal.
        gridState.value = !gridState.value
        view.reload()


    }


}
