/*
 * A true input inverts both the state and item.flagged, each independently of the other; a false
 * input changes nothing.
 */
package app.custompost.list

import androidx.compose.runtime.MutableState

class ToggleFlagOnChange(private val state: MutableState<Boolean>, private val item: PostListValue) : Function1<Boolean, Unit> {
    override fun invoke(isChecked: Boolean) {
        if (isChecked) {
            state.value = !state.value
            item.flagged = !item.flagged
        }
    }

}
