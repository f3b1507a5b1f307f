/*
 * Writes a supplied string into a cart row's name text view.
 */
package adapters

class TextSetter(private val holder: CartItemViewHolder) : (String) -> Unit {
    override fun invoke(text: String) {
        holder.nameText.text = text
    }
}
