/*
 * Reports through the callback whether the billing SKU details belong to the wanted product id. It
 * passes the details on a match and null otherwise.
 */
package app.checkout

import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.CoroutineScope

class SkuMatchCoroutine(
	val productId: String,
	val details: SkuDetails,
	val callback: (Pair<Boolean, SkuDetails?>) -> Unit
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		val match = this.productId == details.sku
		if (match) {
			callback(Pair(true, details))
		} else {
			// not the queried product
			callback(Pair(false, null))
		}
	}

}
