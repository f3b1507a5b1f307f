package dialogs

import android.app.Dialog
import android.content.Context

/**
 * A plain platform Dialog on the given context that adds no behaviour of its own.
 */
class AppDialog(context: Context) : Dialog(context)
