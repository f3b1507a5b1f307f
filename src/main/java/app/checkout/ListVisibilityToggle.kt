/*
 * Toggles a dropdown's expanded flag when its plain list has options.
 */
package app.checkout

import androidx.compose.runtime.MutableState

class ListVisibilityToggle(
    private val items: ArrayList<String>,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // An empty list leaves the flag untouched, so nothing opens. The list is read fresh on
        // each call.
        if (!items.isNullOrEmpty()) {
            expanded.value = !expanded.value
        }
    }
}
