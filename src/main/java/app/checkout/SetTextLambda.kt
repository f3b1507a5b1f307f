/*
 * Callback that writes each string it receives onto one button's label.
 */
package app.checkout

import android.widget.Button

class SetTextLambda(private val button: Button) : (String) -> Unit {
    override fun invoke(text: String) {
        button.text = text
    }
}
