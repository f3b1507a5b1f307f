package adapters

/**
 * Same effect as TextSetter. TranslateNameAction uses it for the translated name or the untranslated
 * fallback.
 */
class TranslatedTextSetter(private val holder: CartItemViewHolder) : (String) -> Unit {
    override fun invoke(text: String) {
        holder.nameText.text = text
    }
}
