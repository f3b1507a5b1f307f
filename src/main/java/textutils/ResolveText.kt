package textutils

import localization.DialogUtils

/** `localization.DialogUtils.resolveText` under the name the post row imports. */
fun resolveText(text: String, callback: (String) -> Unit) = DialogUtils.resolveText(text, callback)
