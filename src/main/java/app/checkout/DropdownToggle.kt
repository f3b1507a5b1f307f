/*
 * Toggles a dropdown's expanded flag when its state-held list has options.
 */
package app.checkout

import androidx.compose.runtime.MutableState

class DropdownToggle(
    private val items: MutableState<ArrayList<String>>,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // A null or empty list leaves the flag untouched, so a menu with nothing to show never
        // opens.
        if (!items.value.isNullOrEmpty()) {
            expanded.value = !expanded.value
        }
    }
}
