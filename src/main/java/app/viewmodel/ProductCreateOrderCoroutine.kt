package app.viewmodel

import c6.ApiUtils
import java.util.HashMap

class ProductCreateOrderCoroutine(
    private val viewModel: CheckoutViewModel2,
    private val paymentId: String,
    private val options: HashMap<String, Any>,
    private val key: String
) {
    suspend operator fun invoke() {
        // createOrder takes key before options, which differs from this constructor's order. The
        // result goes into orderResult.
        viewModel.orderResult.value = ApiUtils.safeApiCall(
            call = {
                viewModel.repository.createOrder(paymentId, key, options)
            }
        )
    }
}
