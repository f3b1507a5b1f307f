package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.beltador.android.network.models.asyncDashboard.Value

/**
 * The products of a dashboard section, one name a row; a tap reports the row's product id and name through
 * [onProductSelected] ([MultiClickListener] case 1).
 */
class ProductAdapter(private val items: List<Value>, private val onProductSelected: (String, String) -> Unit) :
    RecyclerView.Adapter<ProductAdapter.ViewHolder>() {

    class ViewHolder(val name: TextView) : RecyclerView.ViewHolder(name) {
        companion object {
            /** Compose's stability flag; the click code reads it to initialize the class. */
            @JvmField val classInit = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = items[position]
        holder.name.text = product.name
        holder.name.setOnClickListener(MultiClickListener(1, onProductSelected, product))
    }
}
