package repository

import app.beltador.android.network.models.iap.IAPModel
import app.beltador.android.network.models.iap.VerifyPurchaseResponse

/**
 * Purchase verification sends headers built without an auth token.
 */
suspend fun ProductDetailsRepository.VerifyIapPurchaseSuspend(
    path: String,
    body: IAPModel
): Any = apiInterface.verifyIapPurchase(
    path,
    buildHeaders(),
    body
)

/** The form its callers hand to safeApiCall: the call above, bound to [repository] and its arguments. */
fun VerifyIapPurchaseSuspend(
    repository: ProductDetailsRepository, path: String, body: IAPModel
): suspend () -> VerifyPurchaseResponse =
    { repository.VerifyIapPurchaseSuspend(path, body) as VerifyPurchaseResponse }
