/*
 * Requests the menu with the flag false and sets the resulting Resource on secondaryMenuData.
 */
package app.viewmodel

import base.ApiUtils.Companion.safeApiCall
import repository.MenuRequest

internal suspend fun MenuViewModel.secondaryMenuFetch(languageIdString: String, currencyId: String) {
    secondaryMenuData.value = safeApiCall(
        MenuRequest(repository, languageIdString, currencyId, false)
    )
}
