package app.util

import android.view.KeyEvent
import node.UiNode

interface KeyEventHandler : UiNode {
    /**
     * KeyEventNode returns false from both methods when its matching handler is null.
     */
    fun onPreviewKey(event: KeyEvent): Boolean
    fun onBubbleKey(event: KeyEvent): Boolean
}
