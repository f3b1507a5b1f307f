package adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.beltador.android.network.models.cart.CouponModelElement

/**
 * The applied coupons. A tap on a row calls [onCouponClick] with the coupon and `true`; the screen hears it as
 * (coupon, picked) or, from the applied-coupon rows, as (code, position).
 */
class CouponAdapter(@JvmField val onCouponClick: (Any, Any) -> Unit) : RecyclerView.Adapter<CouponAdapter.ViewHolder>() {
    @JvmField val coupons = ArrayList<CouponModelElement>()

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context))

    override fun getItemCount() = coupons.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val coupon = coupons[position]
        holder.text.text = coupon.code
        holder.text.setOnClickListener(CouponSelectListener(this, coupon))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun show(applied: List<CouponModelElement>) {
        coupons.clear()
        coupons.addAll(applied)
        notifyDataSetChanged()
    }
}
