/*
 * Verifies an in-app purchase for the user token and sets the Resource on verifyIapResult; run on
 * the main thread.
 */
package app.viewmodel

import base.ApiUtils.Companion.safeApiCall
import app.beltador.android.network.models.iap.IAPModel
import repository.VerifyIapPurchaseSuspend

internal suspend fun CheckoutViewModel2.verifyIapFetch(userToken: String, purchase: IAPModel) {
    verifyIapResult.value =
        safeApiCall(VerifyIapPurchaseSuspend(repository, userToken, purchase))
}
