/*
 * Makes a Boolean handler that writes each new value to both the Compose state and the post's
 * flagged field, keeping the two equal.
 */
package app.custompost.list

import androidx.compose.runtime.MutableState

private fun SelectionCallback(
    selectedState: MutableState<Boolean>,
    product: PostListValue
): (Any?) -> Unit = { state ->
    val selectionFlag = state as Boolean
    selectedState.value = selectionFlag
    product.flagged = selectionFlag

}
