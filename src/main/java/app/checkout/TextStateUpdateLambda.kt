/*
 * Writes each new text into the given Compose state for its readers.
 */
package app.checkout

import androidx.compose.runtime.MutableState

class TextStateUpdateLambda(
    val state: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        state.value = text
    }
}
