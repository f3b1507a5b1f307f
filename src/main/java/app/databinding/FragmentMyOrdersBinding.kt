/*
 * Inflates fragment_my_orders and binds an order-details text and two RecyclerViews, one for line
 * items and one for orders, looked up by id during construction.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.beltador.android.R

class FragmentMyOrdersBinding(private val rootView: LinearLayout) : ViewBinding {
    @JvmField val tvOrderDetails: TextView = rootView.findViewById(R.id.tv_order_details)!!
    @JvmField val rvLineItems: RecyclerView = rootView.findViewById(R.id.rv_line_items)!!
    /**
     * All three lookups run in field order right after the root is set; any missing id fails the
     * whole constructor through !!.
     */
    @JvmField val rvOrders: RecyclerView = rootView.findViewById(R.id.rv_orders)!!

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentMyOrdersBinding(inflater.inflate(R.layout.fragment_my_orders, parent, attachToParent) as LinearLayout)
    }
}
