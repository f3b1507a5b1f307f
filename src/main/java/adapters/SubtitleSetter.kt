/*
 * Writes a supplied string into a TextItemAdapter row's subtitle view.
 */
package adapters

class SubtitleSetter(private val holder: TextItemAdapter.ViewHolder) : (String) -> Unit {
    override fun invoke(text: String) {
        holder.binding.subtitle.text = text
    }
}
