package app.util

import android.view.KeyEvent
import androidx.compose.ui.e_2.c_2

/**
 * Both handlers are mutable vars and may be null. Each call wraps the event in a new
 * KeyEventWrapper.
 */
class KeyEventNode(
    var previewKeyHandler: ((KeyEventWrapper) -> Boolean)?,
    var keyHandler: ((KeyEventWrapper) -> Boolean)?
) : c_2(), KeyEventHandler {

    override fun onPreviewKey(event: KeyEvent): Boolean {
        return previewKeyHandler?.invoke(KeyEventWrapper(event)) ?: false
    }

    override fun onBubbleKey(event: KeyEvent): Boolean {
        return keyHandler?.invoke(KeyEventWrapper(event)) ?: false
    }
}
