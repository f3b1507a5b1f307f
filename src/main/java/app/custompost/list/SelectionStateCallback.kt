/*
 * Returns a Boolean handler that sets both the Compose state and the post's flagged field to the
 * value passed.
 */
package app.custompost.list

import androidx.compose.runtime.MutableState

private fun SelectionStateCallback(
    state: MutableState<Boolean>,
    product: PostListValue
): (Any?) -> Unit = { value ->
    val isChecked = value as Boolean
    state.value = isChecked
    product.flagged = isChecked
}
