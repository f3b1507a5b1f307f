package callbacks

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.DialogInterface

/** Closes the app: dismisses the dialog and finishes the activity that shows it. */
class CloseClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        var context = (dialog as Dialog).context
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        (context as? Activity)?.finishAffinity()
    }
}
