/*
 * Holds the cart screen's views: the list of cart rows, the subtotal, the coupon and rewards lines
 * with their clear and cancel buttons, the total and the checkout button. Each view is looked up
 * by id once, when the binding is built, and `!!` makes a missing id throw right there. `inflate`
 * builds the cart layout and wraps its LinearLayout root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.beltador.android.R

/** The cart screen's views. */
class CartBinding(private val rootView: LinearLayout) : ViewBinding {
    @JvmField val rvCart: RecyclerView = rootView.findViewById(R.id.rv_cart)!!
    @JvmField val tvSubtotal: TextView = rootView.findViewById(R.id.tv_subtotal)!!
    @JvmField val tvApplyCoupon: TextView = rootView.findViewById(R.id.tv_apply_coupon)!!
    @JvmField val tvCouponAmount: TextView = rootView.findViewById(R.id.tv_coupon_amount)!!
    @JvmField val ivClearCoupons: View = rootView.findViewById(R.id.iv_clear_coupons)!!
    @JvmField val tvRewardsHeading: TextView = rootView.findViewById(R.id.tv_rewards_heading)!!
    @JvmField val tvRewardsAmount: TextView = rootView.findViewById(R.id.tv_rewards_amount)!!
    @JvmField val ivRewardsCancel: View = rootView.findViewById(R.id.iv_rewards_cancel)!!
    @JvmField val tvTotal: TextView = rootView.findViewById(R.id.tv_total)!!
    @JvmField val btnCheckout: View = rootView.findViewById(R.id.btn_checkout)!!

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            CartBinding(inflater.inflate(R.layout.cart, parent, attachToParent) as LinearLayout)
    }
}
