package adapters

/**
 * Completion callback that writes the given text into the holder's footer view.
 */
class FooterTextSetter(private val holder: CartItemViewHolder) : (String) -> Unit {
    override fun invoke(p1: String) {
        holder.footerText.text = p1
    }
}
