package repository

import repository.MyAppsRepository.Companion.buildAuthHeaders
import app.beltador.android.network.models.adminLogout.EmptyClass

/**
 * The token comes from the shared authToken at call time, not from a parameter.
 */
suspend fun MyAppsRepository.LogoutSuspend(): EmptyClass = api.logout(buildAuthHeaders())

/** The form its callers hand to safeApiCall: the call above, bound to [repository] and its arguments. */
fun LogoutSuspend(repository: MyAppsRepository): suspend () -> EmptyClass =
    { repository.LogoutSuspend() }
