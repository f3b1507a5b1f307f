/*
 * Builds the form in code, not from a layout: one EditText per label, then a continue button.
 * Labels, starting values and Shipping's constructor parameters are paired by index, so all three
 * must keep the same order. save reads the fields back in that order, stores the address through
 * ApiData, and then changes screen.
 */
package app.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import app.beltador.android.R
import app.beltador.android.network.ApiData
import app.beltador.android.network.models.userProfile.Shipping
import app.beltador.android.ui.activities.HomeActivity

/**
 * The shipping address form: its fields start from the shipping address the review shows; continue saves it on the
 * device and goes on to the review, or back to it when editing.
 */
class AddressFormFragment : Fragment() {
    /**
     * This order matches Shipping's parameters. save passes texts[0] to texts[8] by position.
     */
    private val labels = listOf("First name", "Last name", "Company name", "Address line 1", "Address line 2", "City", "State", "Postcode", "Country")
    /**
     * Set in onCreateView, so save works only once the view has been created.
     */
    lateinit var fields: List<EditText>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Takes the second element of the pair from addresses. If it is null, an empty Shipping
        // leaves every field blank.
        val saved = addresses(requireContext(), arguments?.getBoolean("radio_default_selection") == true).second ?: Shipping()
        val values = with(saved) { listOf(first_name, last_name, company, address_1, address_2, city, state, postcode, country) }
        val column = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        fields = labels.mapIndexed { i, label -> EditText(requireContext()).apply { hint = label; setText(values[i]); column.addView(this) } }
        column.addView(Button(requireContext()).apply { text = getString(R.string.continue_); setOnClickListener { save() } })
        return ScrollView(requireContext()).apply { addView(column) }
    }

    fun save() {
        // Trimming means a field holding only spaces is saved as an empty string.
        val texts = fields.map { it.text.toString().trim() }
        ApiData.saveLocalShippingData(requireContext(), Shipping(texts[0], texts[1], texts[2], texts[3], texts[4], texts[5], texts[6], texts[7], texts[8]))
        val home = requireActivity() as HomeActivity
        // When editing, removeFragment pops the back stack, or removes this form if the stack is
        // empty. Otherwise checkout opens with the same arguments, and back returns here.
        if (arguments?.getBoolean("is_edit_address") == true) home.removeFragment(this)
        else home.loadFragment(CheckoutFragment().apply { arguments = this@AddressFormFragment.arguments }, true)
    }
}
