package app.viewmodel

import c6.ApiUtils.Companion.safeApiCall
import l6.MenuRequest

internal suspend fun MenuViewModel.primaryMenuFetch(languageIdString: String, currencyId: String) {
    // The true flag marks the primary request; secondaryMenuFetch passes false with the same
    // arguments.
    primaryMenuData.value = safeApiCall(
        MenuRequest(repository, languageIdString, currencyId, true)
    )
}
