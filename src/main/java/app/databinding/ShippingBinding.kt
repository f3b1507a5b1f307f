/*
 * Builds a vertical LinearLayout in code holding a progress bar placeholder above a
 * ShippingMethodsView, added in declaration order.
 */
package app.databinding

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import app.shipping.ShippingMethodsView

/** The shipping-method screen: a loading placeholder, then the methods. */
class ShippingBinding(context: Context) : ViewBinding {
    private val rootView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    /**
     * Exposed as View though it is a ProgressBar, so callers reach only View methods such as
     * visibility.
     */
    @JvmField val shimmerView: View = ProgressBar(context).also { rootView.addView(it) }
    @JvmField val methods = ShippingMethodsView(context).also { rootView.addView(it) }

    override fun getRoot(): LinearLayout = rootView
}
