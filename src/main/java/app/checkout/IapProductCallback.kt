package app.checkout

import androidx.lifecycle.lifecycleScope
import app.beltador.android.BaseApplication
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.launch

/**
 * The store's answer for one product (SkuMatchCoroutine): whether it is an in-app product goes to [callback]. A known
 * product becomes the one a purchase verifies; a signed-in user buys it in the store's flow, a guest first goes through
 * checkout for the addresses the order needs (IapProductsSuspendLambda).
 */
class IapProductCallback(
    val isLoggedIn: Boolean,
    val fragment: ProductListComposeFragment,
    val productId: String,
    val callback: (Boolean) -> Unit
) : (Pair<Boolean, SkuDetails?>) -> Unit {
    override fun invoke(result: Pair<Boolean, SkuDetails?>) {
        callback(result.first)
        val details = result.second ?: return
        fragment.viewModel.iapProductId = productId
        if (!isLoggedIn) fragment.lifecycleScope.launch(block = IapProductsSuspendLambda(fragment))
        else (fragment.getAppInstance() as BaseApplication).getBillingClient()
            .launchBillingFlow(fragment.requireActivity(), BillingFlowParams.newBuilder().setSkuDetails(details).build())
    }
}
