package l6

import app.beltador.android.network.models.iap.IAPModel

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
