/*
 * Writes each incoming value to both the state and item.flagged, so both end equal.
 */
package app.custompost.list

import androidx.compose.runtime.MutableState

class UpdateFlagOnChange(private val state: MutableState<Boolean>, private val item: PostListValue) : Function1<Boolean, Unit> {
    override fun invoke(isChecked: Boolean) {
        state.value = isChecked
        item.flagged = isChecked
    }

}
