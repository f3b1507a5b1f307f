/*
 * Text-change callback that writes each new value into the last-name state, replacing the previous
 * text.
 */
package app.checkout

import androidx.compose.runtime.MutableState

internal class OnLastNameChanged(private val lastName: MutableState<String>) : (String) -> Unit {
    override fun invoke(newValue: String) {
        lastName.value = newValue
    }
}
