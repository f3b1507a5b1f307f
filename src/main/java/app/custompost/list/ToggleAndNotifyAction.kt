/*
 * Flips the grid state and reports the new value to the listener's onExpandedChanged. The state
 * still flips when no listener is set.
 */
package app.custompost.list

import androidx.compose.runtime.MutableState
import com.appmysite.baselibrary.custompost.AMSProductListComposeView

class ToggleAndNotifyAction(private val gridState: MutableState<Boolean>, private val view: AMSProductListComposeView) : Function0<Unit> {
    override fun invoke() {
        val grid = gridState
        grid.value = !gridState.value
        val listener = view.listener
        if (listener != null) {
            listener.onExpandedChanged(gridState.value)
        }
    }

}
