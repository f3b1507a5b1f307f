package app.util

import localization.DialogUtils

/** The pages' text hook: the text, translated where the app translates, handed to [onResult]. */
fun processText(text: String, onResult: (String) -> Unit) = DialogUtils.translate(text, onResult)

fun logDebug(tag: String, message: String) = DialogUtils.log(tag, message)
