/*
 * Writes a supplied string into a TextItemAdapter row's caption view.
 */
package adapters

class CaptionSetter(private val holder: TextItemAdapter.ViewHolder) : (String) -> Unit {
    override fun invoke(text: String) {
        holder.binding.caption.text = text
    }
}
