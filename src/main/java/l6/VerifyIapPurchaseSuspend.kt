package l6

import app.beltador.android.network.models.iap.IAPModel
import app.beltador.android.network.models.iap.VerifyPurchaseResponse

/**
 * Purchase verification sends headers built without an auth token.
 */
fun VerifyIapPurchaseSuspend(
    repository: ProductDetailsRepository,
    path: String,
    body: IAPModel
): suspend () -> VerifyPurchaseResponse = { repository.apiInterface.verifyIapPurchase(
    path,
    repository.buildHeaders(),
    body
) }
