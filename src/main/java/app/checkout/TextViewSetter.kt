/*
 * Callback that replaces the given TextView's text with each received string.
 */
package app.checkout

import android.widget.TextView

internal class TextViewSetter(private val textView: TextView) : (String) -> Unit {
    override fun invoke(text: String) {
        textView.text = text
    }
}
