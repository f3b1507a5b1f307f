/*
 * Turns a shipping-methods result into list items for the checkout address screen. On success with
 * methods, it hides the shimmer and keeps the raw responses on the fragment. It then builds one
 * item per method, with a display cost and currency symbol, derives button colors from the app
 * config and submits items and colors to the methods view. A null or empty list shows a toast and
 * goes back instead, and an error or any other result shows a retry message.
 */
package app.checkout

import android.text.Html
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.config.AppConfigHolder
import app.beltador.android.network.Resource
import app.dialogs.DialogUtils
import app.shipping.ShippingMethodItem
import app.shipping.ShippingMethodsModel
import app.beltador.android.R
import app.beltador.android.network.models.shipping.ShippingMethodResponse
import java.math.BigDecimal
import kotlin.jvm.internal.Ref

class ShippingMethodsObserver(

	private val fragment: CheckoutAddressFragment,
	private val taxMode: Ref.ObjectRef<String>
	) : Observer<Resource<*>?> {
    override fun onChanged(result: Resource<*>?) {
        if (result is Resource.Success) {
            fragment.binding.shimmerView.visibility = View.GONE
            val list: List<ShippingMethodResponse>? =
                result.data as List<ShippingMethodResponse>?
            if (!list.isNullOrEmpty()) {
                // Replaces the methods held, so a redelivered success does not add them again.
                fragment.shippingMethods.clear()
                fragment.shippingMethods.addAll(list)
                val models: ArrayList<ShippingMethodItem> = arrayListOf()
                list.forEach {
                    val model = ShippingMethodItem()
                    model.id = it.id
                    model.title = it.title
                    model.methodId = it.method_id

                    // "incl": the shown cost includes tax
                    if (taxMode.element == "incl") {
                        // With cost "10.00" and tax "1.50" the item shows "11.50". Text that is
                        // not a decimal number makes this constructor throw NumberFormatException.
                        val cost = BigDecimal(it.cost)
                        val tax = BigDecimal(it.tax)


                        val total = cost.add(tax)
                        model.cost = total.toString()
                    } else {
                        model.cost = it.cost
                    }

                    val defaultData = AppConfigHolder.defaultData
                    // Turns HTML entities in the configured symbol into characters. A missing
                    // config gives an empty symbol.
                    model.currencySymbol = Html.fromHtml(defaultData?.currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
                    models.add(model)
                }

                val methodsModel = ShippingMethodsModel()

                val defaultData = AppConfigHolder.defaultData

                // Stays null when any link in the theme chain is missing.
                methodsModel.primaryColor = defaultData?.theme?.base_style?.button_color_object?.app_data?.let {
                    AppConfigHolder.colorsOf(it)
                }


                val buttonTextColors = defaultData?.theme?.base_style?.button_text_color_object?.let {
                    AppConfigHolder.colorsOf(it.app_data).buttonText
                }

                // Only the first button text color is used, and textColors is left unset when
                // there is none.
                if (!buttonTextColors.isNullOrEmpty()) {
                    methodsModel.textColors = buttonTextColors.first()
                }

                DialogUtils.showMessage(
                    fragment.resources.getString(R.string.continue_),
                    ContinueClickHandler(methodsModel)
                )


                fragment.binding.methods.submit(
                    models,
                    methodsModel
                )
            } else {
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.resources.getString(R.string.change_your_address),
                    Toast.LENGTH_SHORT
                ).show()
                // Goes back after the change-address toast, since no method is offered for this
                // address.
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        } else if (result is Resource.Error) {
            DialogUtils.showMessage("Please try again later!", ShowTranslationToast2(fragment))
        } else {
            DialogUtils.showMessage("Please try again later!", ShowTranslationToast2(fragment))
        }
    }

}
