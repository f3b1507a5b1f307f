/*
 * Requests the menu with the flag true and sets the resulting Resource on primaryMenuData.
 */
package app.viewmodel

import base.ApiUtils.Companion.safeApiCall
import repository.MenuRequest

internal suspend fun MenuViewModel.primaryMenuFetch(languageIdString: String, currencyId: String) {
    primaryMenuData.value = safeApiCall(
        MenuRequest(repository, languageIdString, currencyId, true)
    )
}
