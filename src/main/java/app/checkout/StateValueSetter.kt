/*
 * Writes each string it receives into the wrapped Compose state, so the state can serve as a
 * String callback.
 */
package app.checkout

import androidx.compose.runtime.MutableState

class StateValueSetter(private val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}
