package app.checkout

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import kotlinx.coroutines.launch

/** The store's answer for one product id: each product it knows is matched (SkuMatchCoroutine); none is a "no". */
class SkuResponseListener(
    val fragment: ProductListComposeFragment,
    val callback: IapProductCallback,
    val productId: String
) : SkuDetailsResponseListener {
    override fun onSkuDetailsResponse(result: BillingResult, details: MutableList<SkuDetails>?) {
        val found = if (result.responseCode == BillingClient.BillingResponseCode.OK) details.orEmpty() else emptyList()
        if (found.isEmpty()) callback(Pair(false, null))
        found.forEach { fragment.lifecycleScope.launch(block = SkuMatchCoroutine(productId, it, callback)) }
    }
}
