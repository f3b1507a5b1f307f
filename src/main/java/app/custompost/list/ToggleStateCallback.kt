/*
 * On true, flips the state and the post's flagged field each on its own; false is ignored.
 */
package app.custompost.list

import androidx.compose.runtime.MutableState

private fun ToggleStateCallback(
    state: MutableState<Boolean>,
    product: PostListValue
): (Any?) -> Unit = { value ->
    if (value as Boolean) {
        state.value = !state.value
        product.flagged = !product.flagged
    }
}
