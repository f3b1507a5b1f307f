/*
 * A callable object that submits an IAPModel to the purchase-verification endpoint, with headers
 * built without a token argument.
 */
package repository

import app.beltador.android.network.models.iap.IAPModel

class ProductListVerifyIapPurchaseCoroutine(
    private val repository: ProductListRepository,
    private val endpoint: String,
    private val model : IAPModel
) {

    suspend operator fun invoke() =
        repository.api.verifyIapPurchase(endpoint, repository.buildHeaders(), model)
}
