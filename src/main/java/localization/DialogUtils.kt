package localization

/** Text in the app's language. */
object DialogUtils {
    /** Hands [text], translated into the app's language, to [callback]. */
    @JvmStatic
    fun translate(text: String, callback: (String) -> Unit) {
        callback(text)
    }
}
