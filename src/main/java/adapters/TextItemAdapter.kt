/*
 * Lists caption and subtitle pairs, each row a vertical LinearLayout holding two TextViews built
 * in code. onCreateViewHolder assembles the Binding, and onBindViewHolder hands the holder to
 * CaptionSetter and SubtitleSetter, which write the pair's first and second strings.
 */
package adapters

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Rows of a caption over a subtitle, each written through [CaptionSetter] and [SubtitleSetter]. */
class TextItemAdapter(private val items: List<Pair<String, String>>) :
    RecyclerView.Adapter<TextItemAdapter.ViewHolder>() {

    /**
     * Keeps the row and its two text views together, so the setters reach them through the holder
     * without a lookup by id.
     */
    class Binding(val root: LinearLayout, val caption: TextView, val subtitle: TextView)

    class ViewHolder(val binding: Binding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
        val binding = Binding(root, TextView(parent.context), TextView(parent.context))
        /**
         * The caption is added first, so it sits above the subtitle in the vertical layout.
         */
        root.addView(binding.caption)
        root.addView(binding.subtitle)
        return ViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        CaptionSetter(holder).invoke(items[position].first)
        SubtitleSetter(holder).invoke(items[position].second)
    }
}
