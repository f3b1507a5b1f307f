package app.viewmodel

import base.ApiUtils
import kotlinx.coroutines.CoroutineScope
import java.util.HashMap

class ProductCreateOrderCoroutine(
    private val viewModel: CheckoutViewModel2,
    private val paymentId: String,
    private val options: HashMap<String, Any>,
    private val key: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // createOrder takes key before options, which differs from this constructor's order. The
        // result goes into orderResult.
        viewModel.orderResult.value = ApiUtils.safeApiCall(
            call = {
                viewModel.repository.createOrder(paymentId, key, options)
            }
        )
    }
}
