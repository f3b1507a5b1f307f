package app.checkout

import androidx.compose.runtime.MutableState

/**
 * Stores each received string as the wrapped Compose state's value, usable wherever a (String) ->
 * Unit is expected.
 */
class StringStateAssigner(private val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}
