/*
 * Binds the coupon screen's layout by finding its four views once, when the binding is built. Each
 * lookup is asserted non-null, so a layout without one of these ids throws at inflation rather
 * than on later use.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.beltador.android.R
import com.appmysite.baselibrary.button.AMSButtonView

/** The coupon screen's views. */
class CouponFragmentBinding(private val rootView: LinearLayout) : ViewBinding {
    @JvmField val couponCode: EditText = rootView.findViewById(R.id.coupon_code)!!
    @JvmField val btnApply: AMSButtonView = rootView.findViewById(R.id.btn_apply)!!
    @JvmField val progressBar: View = rootView.findViewById(R.id.progress_bar)!!
    @JvmField val rvCoupons: RecyclerView = rootView.findViewById(R.id.rv_coupons)!!

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The inflated view is cast to LinearLayout; with attachToParent true inflate returns the
         * parent, so the parent must then be a LinearLayout.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            CouponFragmentBinding(inflater.inflate(R.layout.coupon_fragment, parent, attachToParent) as LinearLayout)
    }
}
