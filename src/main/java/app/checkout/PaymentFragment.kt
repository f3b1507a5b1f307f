package app.checkout

import adapters.PaymentAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.beltador.android.network.ApiData
import app.beltador.android.network.Resource
import app.beltador.android.network.models.order.CreateOrderResponse
import app.beltador.android.network.models.order.GetOrderDetails
import app.beltador.android.network.models.payments.PaymentMethodResponse
import app.databinding.FragmentPaymentBinding
import app.viewmodel.PaymentsViewModel
import app.viewmodel.getOrderDetails
import base.BaseBindingFragment
import kotlinx.coroutines.launch
import repository.PaymentsRepository

/**
 * The payment step after shipping: the shop's payment methods; placing the order with the picked one creates it from
 * the cart, or for buy now's product (CreateOrderObserver, LoadingStateObserver); the placed order is paid on its
 * payment page or confirmed, and its details open the result screen.
 */
class PaymentFragment : BaseBindingFragment<PaymentsViewModel, FragmentPaymentBinding, PaymentsRepository>() {
    private var methods: List<PaymentMethodResponse> = emptyList()

    /** Buy now's product (`product_id`), which the order holds alone; null when the cart is ordered. */
    val productId: Int? get() = arguments?.takeIf { it.containsKey("product_id") }?.getInt("product_id")

    /** The picked payment method, which starts the order. */
    val placeOrder = MutableLiveData<Resource<PaymentMethodResponse>>()

    fun binding() = binding

    fun viewModel() = viewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentPaymentBinding(requireContext())

    override fun createPresenter() = PaymentsRepository(remoteDataSource.buildApi(api.ApiInterface::class.java))

    override fun getViewModelClass() = PaymentsViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val urls = ApiData.getDefaultData(requireContext()).api_version_info
        viewModel.paymentMethods.observe(viewLifecycleOwner) { result ->
            setLoading(false)
            if (result !is Resource.Success) return@observe
            methods = result.data
            binding.methods.removeAllViews()
            methods.forEachIndexed { i, method -> binding.methods.addView(RadioButton(requireContext()).apply { id = i + 1; text = method.method_title }) }
            binding.methods.check(1)
        }
        placeOrder.observe(viewLifecycleOwner, CreateOrderObserver(this))
        binding.btnPlaceOrder.setOnClickListener {
            val method = methods.getOrNull(binding.methods.checkedRadioButtonId - 1) ?: return@setOnClickListener
            ApiData.savePaymentMethodResponse(requireContext(), method)
            setLoading(true)
            placeOrder.value = Resource.Success(method)
        }
        setLoading(true)
        viewModel.loadPaymentMethods(urls?.api_ams_wc_get_payment_methods?.apiUrl.orEmpty())
    }

    fun setLoading(loading: Boolean) {
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /** The order was placed: it is shown to pay or confirm; a failed one opens the result screen. */
    fun setPaymentResult(success: Boolean) {
        setLoading(false)
        val order = (viewModel.orderResult.value as? Resource.Success)?.data
        if (success && order != null) binding.orders.adapter = PaymentAdapter(listOf(order), ::onPaymentAction)
        else showResult(false, null)
    }

    /** Pay opens the order's payment page; confirm fetches the order's details for the result screen. */
    fun onPaymentAction(order: CreateOrderResponse, pay: Boolean) {
        if (pay) {
            openFragment(WebViewFragment().apply { arguments = Bundle().apply { putString("url", order.order_checkout_payment_url ?: order.payment_url) } })
            return
        }
        val url = ApiData.getDefaultData(requireContext()).api_version_info?.api_ams_wc_post_order_details?.apiUrl.orEmpty()
        setLoading(true)
        viewModel.orderDetailsLiveData.observe(viewLifecycleOwner) { details ->
            setLoading(false)
            showResult(details is Resource.Success, (details as? Resource.Success)?.data)
        }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.getOrderDetails(url, GetOrderDetails(order.id.toString())) }
    }

    private fun showResult(success: Boolean, order: CreateOrderResponse?) =
        openFragment(PurchaseResultFragment().apply {
            arguments = Bundle().apply {
                putBoolean("is_success", success)
                order?.let { putString("order_id", it.id.toString()); putString("total", it.total) }
            }
        })

    companion object {
        @JvmStatic
        fun getBinding(fragment: PaymentFragment) = fragment.binding

        @JvmStatic
        fun setPaymentResult(fragment: PaymentFragment, success: Boolean) = fragment.setPaymentResult(success)
    }
}
