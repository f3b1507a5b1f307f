package adapters

import app.beltador.android.network.models.cart.CartProductItem
import com.google.android.gms.common.internal.Preconditions
import localization.DialogUtils

/**
 * Receives a flag and a string. Nothing happens unless the flag is true.
 */
class ItemSaveAction(private val item: CartProductItem, private val holder: CartItemViewHolder) :
    (Pair<Boolean, String>) -> Unit {
    override fun invoke(it: Pair<Boolean, String>) {
        if (it.first) {
            val sourceText = item.getName()
            val setter = TranslatedTextSetter(holder)
            // it.second and DialogUtils.targetLanguage must both be non-null; checkNotNull throws
            // NullPointerException otherwise.
            val translator = ef.c_2.a(
                ef.e_2(
                    Preconditions.checkNotNull(it.second),
                    Preconditions.checkNotNull(DialogUtils.targetLanguage)
                )
            )

            // Fall back to the untranslated name when translation fails
            translator.b(sourceText)
                .addOnSuccessListener { translated -> setter.invoke(translated) }
                .addOnFailureListener { setter.invoke(sourceText) }


        }
    }


}
