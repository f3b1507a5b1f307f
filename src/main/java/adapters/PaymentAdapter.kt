package adapters

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.beltador.android.network.models.order.CreateOrderResponse
import com.appmysite.baselibrary.button.AMSButtonView

/**
 * The placed orders on the payment screen: each with its number and total, a pay button (PaymentClickListener: the
 * order's payment page) and a confirm button (OrderConfirmClickListener); both report through [onPaymentAction].
 */
class PaymentAdapter(
    private val orders: List<CreateOrderResponse>,
    @JvmField val onPaymentAction: (CreateOrderResponse, Boolean) -> Unit
) : RecyclerView.Adapter<PaymentAdapter.ViewHolder>() {

    class ViewHolder(row: LinearLayout) : RecyclerView.ViewHolder(row) {
        val title = TextView(row.context).also { row.addView(it) }
        val pay = AMSButtonView(row.context).apply { text = "Pay" }.also { row.addView(it) }
        val confirm = Button(row.context).apply { text = "Confirm" }.also { row.addView(it) }

        /** The view that plays the pay button's animation when the order has no payment page. */
        @JvmField val animatedView = row
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL })

    override fun getItemCount() = orders.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val order = orders[position]
        holder.title.text = "#${order.id} ${order.total}"
        holder.pay.setOnClickListener(PaymentClickListener(order, holder, holder.pay, this))
        holder.confirm.setOnClickListener(OrderConfirmClickListener(this, order))
    }
}
