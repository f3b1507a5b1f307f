/*
 * Text-change callback that writes each new value into the first-name state, so composables
 * reading it recompose.
 */
package app.checkout

import androidx.compose.runtime.MutableState

internal class OnFirstNameChanged(private val firstName: MutableState<String>) : (String) -> Unit {
    override fun invoke(newValue: String) {
        firstName.value = newValue
    }
}
