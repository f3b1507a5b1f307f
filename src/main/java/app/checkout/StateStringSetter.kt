/*
 * Writes each given string into the wrapped Compose state.
 */
package app.checkout

import androidx.compose.runtime.MutableState

class StateStringSetter(private val state: MutableState<String>): Function1<String, Unit> {
	override fun invoke(text: String) {
		state.value = text
	}

}
