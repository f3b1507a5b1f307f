/*
 * Writes each given string into the wrapped text input layout's hint.
 */
package app.checkout

import com.google.android.material.textfield.TextInputLayout

class HintSetter(private val layout: TextInputLayout) : Function1<String, Unit> {
	override fun invoke(text: String) {
		layout.hint = text
	}
}
