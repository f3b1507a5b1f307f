/*
 * On true input, flips both the state and product.flagged, each from its own current value; false
 * input does nothing.
 */
package app.custompost.list

import androidx.compose.runtime.MutableState

class ToggleFlagAction(
    private val state: MutableState<Boolean>,
    private val product: PostListValue
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        if (isChecked) {
            val newActiveFlagState = !state.value
            state.value = newActiveFlagState
            product.flagged = !product.flagged
        }
    }
}
