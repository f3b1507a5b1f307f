/*
 * Callback that collapses a dropdown by setting its shared expanded flag to false.
 */
package app.checkout

import androidx.compose.runtime.MutableState

class DropdownCloser(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
