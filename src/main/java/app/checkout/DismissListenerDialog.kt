package app.checkout

import androidx.fragment.app.DialogFragment

/**
 * The dialog that [DismissAndCallbackLambda] and [DismissCallbackLambda] close: it is dismissed, then its listener
 * hears it. Nothing in the code opens such a dialog.
 */
class DismissListenerDialog : DialogFragment() {
    var dismissListener: DismissListener? = null

    fun interface DismissListener {
        fun onDismiss()
    }
}
