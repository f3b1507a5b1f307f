package localization

import android.util.Log
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions

/** Text in the app's language: the app's texts are English and are translated into [targetLanguage]. */
object DialogUtils {
    /** The language the user chose; null or English needs no translation. */
    @JvmField var targetLanguage: String? = null

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    /** Hands [text], translated into the app's language, to [callback]; the text itself when it can't be translated. */
    @JvmStatic
    fun translate(text: String, callback: (String) -> Unit) {
        val target = targetLanguage
        if (target.isNullOrEmpty() || target == "en") {
            callback(text)
            return
        }
        Translation.getClient(TranslatorOptions.Builder().setSourceLanguage("en").setTargetLanguage(target).build())
            .translate(text)
            .addOnSuccessListener { callback(it) }
            .addOnFailureListener { callback(text) }
    }

    /** The translated message, for the callback to show. */
    @JvmStatic
    fun showMessage(message: String, callback: (String) -> Unit) = translate(message, callback)

    @JvmStatic
    fun resolveText(text: String, callback: (String) -> Unit) = translate(text, callback)
}
