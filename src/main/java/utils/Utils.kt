package utils

import android.util.Log

fun log(tag: String, message: String) {
    Log.d(tag, message)
}

/** Hands the text, in the app's language, to the callback. */
fun observeString(text: String, callback: (String) -> Unit) = localization.DialogUtils.translate(text, callback)
