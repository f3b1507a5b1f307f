/*
 * Dismisses the dialog, then calls its dismiss listener when set.
 */
package app.checkout

class DismissAndCallbackLambda(
    val dialog: DismissListenerDialog
) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
        dialog.dismissListener?.onDismiss()
    }
}
