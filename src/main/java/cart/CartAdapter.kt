/*
 * Shows cart lines in a RecyclerView and sends each line's actions out. Binding sets the name at
 * once, then asks ML Kit to identify its language and, on success, passes the result to
 * TranslateNameAction for that item and holder. The decrease and remove buttons get listener
 * objects holding the adapter, item and position. refresh replaces the contents of items, the list
 * the adapter shows.
 */
package cart

import adapters.CartItemRemoveListener
import adapters.CartQuantityDecrementListener
import adapters.TranslateNameAction
import adapters.TextSetter
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.beltador.android.R
import app.beltador.android.network.models.cart.CartProductItem
import com.google.mlkit.nl.languageid.LanguageIdentification
import listeners.CallbackAdapter

/**
 * The cart's lines: name (in the app's language), quantity with a decrease, price, and remove. [cartListener]
 * hears a removal, [quantityChangeListener] a new quantity.
 */
class CartAdapter(
    @JvmField val context: Context,
    @JvmField val items: ArrayList<CartProductItem>,
    @JvmField val cartListener: CartListener,
    @JvmField val quantityChangeListener: (CartProductItem, Boolean, Int, Int) -> Unit
) : RecyclerView.Adapter<CartAdapter.CartItemViewHolder>() {

    /** Hears a line's action: removed (with [remove]) or its new [quantity]. */
    fun interface CartListener {
        fun onItemAction(item: CartProductItem, remove: Boolean, position: Int, quantity: Int)
    }

    /**
     * Holds one line's views, found once per inflated row and asserted present, so a row layout
     * missing an id throws when the holder is made.
     */
    class CartItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField val nameText: TextView = view.findViewById<TextView>(R.id.tv_name)!!
        @JvmField val quantityText: TextView = view.findViewById<TextView>(R.id.tv_quantity)!!
        @JvmField val footerText: TextView = view.findViewById<TextView>(R.id.tv_footer)!!
        @JvmField val decreaseButton: View = view.findViewById<View>(R.id.iv_minus)!!
        @JvmField val removeButton: View = view.findViewById<View>(R.id.iv_remove)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CartItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cart, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CartItemViewHolder, position: Int) {
        val item = items[position]
        TextSetter(holder).invoke(item.name)
        // Language identification runs asynchronously, so the untranslated name set just above
        // stays on screen until its success listener runs.
        LanguageIdentification.getClient().identifyLanguage(item.name)
            .addOnSuccessListener(CallbackAdapter(TranslateNameAction(item, holder)))
        holder.quantityText.text = item.quantity
        refreshItem(item, holder)
        // Both listeners keep the position as it was at bind time and hold the adapter, so they
        // can rebind or update this line through it.
        holder.decreaseButton.setOnClickListener(CartQuantityDecrementListener(item, holder, this, position))
        holder.removeButton.setOnClickListener(CartItemRemoveListener(this, item, position))
    }

    /** The line's footer: its price. */
    fun refreshItem(item: CartProductItem, holder: CartItemViewHolder) {
        holder.footerText.text = item.price
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh(lines: List<CartProductItem>) {
        // Clears and refills items in place, since the field is a val; notifyDataSetChanged then
        // rebinds every line, as no per-item changes are worked out.
        items.clear()
        items.addAll(lines)
        notifyDataSetChanged()
    }
}
