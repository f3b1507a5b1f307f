/*
 * Puts received text into the EditText, then hands that same text to success.
 */
package app.checkout

import android.widget.EditText

class EditTextBinder(private val editText: EditText, private val success: (String) -> Unit) : (String) -> Unit {
    override fun invoke(newText: String) {
        editText.setText(newText)
        success(newText)
    }
}
