/*
 * Shows an order's lines in a RecyclerView, one TextView a row built in code. Each bind writes the
 * line's text and attaches a LineItemClickListener given this adapter, the line and 0.
 */
package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.beltador.android.network.models.order.LineItem

/** An order's lines, one a row; a tap reports the line's product id through [onProductClick]. */
class LineItemAdapter(private val items: List<LineItem>, @JvmField val onProductClick: (Int) -> Unit) :
    RecyclerView.Adapter<LineItemAdapter.ViewHolder>() {

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The name falls back to "#" plus the product id only when the name is null. For example,
        // product 17 with no name and quantity 2 shows "#17 × 2".
        holder.text.text = "${item.name ?: "#" + item.product_id} × ${item.quantity}"
        // A fresh listener is made on each bind, because a recycled holder can be showing a
        // different line.
        holder.text.setOnClickListener(LineItemClickListener(this, item, 0))
    }
}
