/*
 * Sets each string it receives as the wrapped check box's label text.
 */
package app.checkout

import android.widget.CheckBox

class CheckBoxTextSetter(private val checkBox: CheckBox) : (String) -> Unit {
    override fun invoke(text: String) {
        checkBox.text = text
    }
}
