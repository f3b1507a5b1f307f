/*
 * Translates a cart item's name with ML Kit and writes it into the row's name view. The Pair's
 * first value gates the work: when it is false, nothing happens and the current text stays. When
 * it is true, the second value is the source language and DialogUtils.targetLanguage is the
 * target. The translated name, or the original name if translation fails, goes to
 * TranslatedTextSetter.
 */
package adapters

import app.beltador.android.network.models.cart.CartProductItem
import com.google.android.gms.common.internal.Preconditions
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions
import localization.DialogUtils

class TranslateNameAction(private val item: CartProductItem, private val holder: CartItemViewHolder) :
    (Pair<Boolean, String>) -> Unit {
    override fun invoke(language: Pair<Boolean, String>) {
        // A false flag skips building a translator, so the view keeps whatever text it already
        // shows.
        if (language.first) {
            val sourceText = item.getName()
            val setter = TranslatedTextSetter(holder)
            // language.second and DialogUtils.targetLanguage must both be non-null; checkNotNull throws
            // NullPointerException otherwise.
            val translator = Translation.getClient(
                TranslatorOptions(
                    Preconditions.checkNotNull(language.second),
                    Preconditions.checkNotNull(DialogUtils.targetLanguage)
                )
            )

            // Fall back to the untranslated name when translation fails
            translator.translate(sourceText)
                .addOnSuccessListener { translated -> setter.invoke(translated) }
                .addOnFailureListener { setter.invoke(sourceText) }


        }
    }


}
