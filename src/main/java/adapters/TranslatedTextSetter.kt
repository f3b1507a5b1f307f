package adapters

/**
 * Same effect as TextSetter. ItemSaveAction uses it for the translated name or the untranslated
 * fallback.
 */
class TranslatedTextSetter(private val holder: CartItemViewHolder) : (String) -> Unit {
    override fun invoke(p1: String) {
        holder.nameText.text = p1
    }
}
