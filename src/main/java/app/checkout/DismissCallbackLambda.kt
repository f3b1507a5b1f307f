package app.checkout

/**
 * Dismisses the dialog and notifies its listener.
 */
class DismissCallbackLambda(
    private val dialog: DismissListenerDialog
) : Function0<Unit> {
    /**
     * Dismisses first, then notifies. A null listener only skips the callback.
     */
    override fun invoke() {
        dialog.dismiss()
        dialog.dismissListener?.onDismiss()
    }
}
