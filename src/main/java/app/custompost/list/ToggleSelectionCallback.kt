/*
 * On true, negates the Compose flag and the post's flagged field separately; false changes
 * nothing, and two flags that start unequal stay unequal.
 */
package app.custompost.list

import androidx.compose.runtime.MutableState

private fun ToggleSelectionCallback(
    selectedState: MutableState<Boolean>,
    product: PostListValue
): (Any?) -> Unit = { nextState ->
    if (nextState as Boolean) {
        selectedState.value = !selectedState.value
        product.flagged = !product.flagged
    }
}
