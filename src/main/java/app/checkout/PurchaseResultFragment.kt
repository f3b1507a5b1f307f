/*
 * Builds the result screen in code from its arguments: a vertical layout holding a message and a
 * button back to home. Missing arguments count as an empty Bundle, so the failure text shows.
 */
package app.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.beltador.android.R

/** The result screen: whether the order or purchase went through (`is_success`), and the order's number and total. */
class PurchaseResultFragment : Fragment() {
    lateinit var message: TextView
    lateinit var home: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments ?: Bundle()
        message = TextView(requireContext())
        // A missing is_success reads as false, which gives the failure text.
        val text = getString(if (args.getBoolean("is_success")) R.string.order_success else R.string.order_failed)
        // With order_id "42" and total "9.99", the text is the message, a newline, then "#42
        // 9.99"; without order_id only the message shows.
        message.text = args.getString("order_id")?.let { "$text\n#$it ${args.getString("total").orEmpty()}" } ?: text
        home = Button(requireContext()).apply {
            setText(R.string.back_to_home)
            // The tap runs NavigateHomeLambda for this fragment.
            setOnClickListener { NavigateHomeLambda(this@PurchaseResultFragment)() }
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(message)
            addView(home)
        }
    }
}
