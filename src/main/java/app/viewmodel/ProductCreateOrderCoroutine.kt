package app.viewmodel

import base.ApiUtils
import kotlinx.coroutines.CoroutineScope
import java.util.HashMap

class ProductCreateOrderCoroutine(
    private val viewModel: CheckoutViewModel2,
    private val url: String,
    private val body: HashMap<String, Any>,
    private val token: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // createOrder takes token before body, which differs from this constructor's order. The
        // result goes into orderResult.
        viewModel.orderResult.value = ApiUtils.safeApiCall(
            call = {
                viewModel.repository.createOrder(url, token, body)
            }
        )
    }
}
