package app.checkout

import androidx.fragment.app.DialogFragment

/**
 * The dialog that [DismissAndCallbackLambda] and [DismissCallbackLambda] close: it is dismissed, then its listener
 * (one listener, read under both names) hears it. Nothing in the code opens such a dialog.
 */
class BillingFormComposable : DialogFragment() {
    var dismissListener: DismissListener? = null

    val listener get() = dismissListener

    fun interface DismissListener {
        fun onDismiss()
    }
}
