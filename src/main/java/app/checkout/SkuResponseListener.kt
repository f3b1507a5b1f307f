package app.checkout

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener

/** Minimal for the product list's IAP check: the store's answer for one product id goes to the callback. */
class SkuResponseListener(
    val fragment: ProductListComposeFragment,
    val callback: IapProductCallback,
    val productId: String
) : SkuDetailsResponseListener {
    override fun onSkuDetailsResponse(result: BillingResult, details: MutableList<SkuDetails>?) {
        callback.onResult(result.responseCode == BillingClient.BillingResponseCode.OK && details.orEmpty().any { it.sku == productId })
    }
}
