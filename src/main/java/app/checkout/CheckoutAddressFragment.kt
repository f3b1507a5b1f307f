package app.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.beltador.android.network.ApiData
import app.beltador.android.network.models.shipping.ShippingMethodModel
import app.beltador.android.network.models.shipping.ShippingMethodResponse
import app.databinding.ShippingBinding
import app.viewmodel.ShippingViewModel
import base.BaseBindingFragment
import kotlin.jvm.internal.Ref
import repository.ShippingRepository

/**
 * The shipping methods for the saved shipping address; the picked one is kept for the order and, for a signed-in user,
 * saved to the profile; then the payment step.
 */
class CheckoutAddressFragment : BaseBindingFragment<ShippingViewModel, ShippingBinding, ShippingRepository>() {
    val shippingMethods = mutableListOf<ShippingMethodResponse>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ShippingBinding(requireContext())

    override fun createPresenter() = ShippingRepository(remoteDataSource.buildApi(api.ApiInterface::class.java))

    override fun getViewModelClass() = ShippingViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Costs are shown with their tax where the shop shows prices including tax.
        val taxMode = Ref.ObjectRef<String>()
        taxMode.element = ApiData.getSettingsData(requireContext())?.firstOrNull { it.id == "woocommerce_tax_display_cart" }?.value?.toString() ?: ""
        viewModel.shippingMethods.observe(viewLifecycleOwner, ShippingMethodsObserver(this, taxMode))
        binding.methods.onContinue = { item -> choose(shippingMethods.first { it.id == item.id }) }
        viewModel.loadShippingMethods(ApiData.getLoginData(requireContext())?.access_token, ApiData.getLocalShippingData(requireContext()) ?: Any())
    }

    fun choose(method: ShippingMethodResponse) {
        ApiData.saveShippingMethodResponse(requireContext(), method)
        ApiData.getLoginData(requireContext())?.access_token?.let { viewModel.saveShippingMethod(it, ShippingMethodModel(method.method_id, method.title, method.cost)) }
        navigateTo(PaymentFragment().apply { arguments = this@CheckoutAddressFragment.arguments })
    }
}
