package adapters

/**
 * Completion callback that writes the given text into the holder's caption view.
 */
class CaptionSetter(private val holder: TextItemAdapter.ViewHolder) : (String) -> Unit {
    override fun invoke(p1: String) {
        holder.binding.caption.text = p1
    }
}
