/*
 * Builds its views in code, not from a layout: a vertical LinearLayout stacks a progress bar,
 * radio group, button and RecyclerView top to bottom.
 */
package app.databinding

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The payment screen: the payment methods to pick one from, the place-order button, the placed order, progress. */
class FragmentPaymentBinding(context: Context) : ViewBinding {
    /**
     * Declared first because the later initializers add their views to it, and Kotlin runs
     * property initializers in declaration order.
     */
    private val rootView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    @JvmField val progressBar = ProgressBar(context).also { rootView.addView(it) }
    @JvmField val methods = RadioGroup(context).also { rootView.addView(it) }
    @JvmField val btnPlaceOrder = Button(context).apply { text = "Place order" }.also { rootView.addView(it) }
    @JvmField val orders = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }.also { rootView.addView(it) }

    override fun getRoot(): LinearLayout = rootView
}
