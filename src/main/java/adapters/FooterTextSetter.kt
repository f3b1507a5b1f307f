/*
 * Writes a supplied string into a cart row's footer text view.
 */
package adapters

class FooterTextSetter(private val holder: CartItemViewHolder) : (String) -> Unit {
    override fun invoke(text: String) {
        holder.footerText.text = text
    }
}
