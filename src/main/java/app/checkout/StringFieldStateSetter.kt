/*
 * Callback that writes each new string into the given Compose state without filtering.
 */
package app.checkout

import androidx.compose.runtime.MutableState

class StringFieldStateSetter(private val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(newValue: String) {
        state.value = newValue
    }
}
