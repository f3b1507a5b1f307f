package l6

import l6.MyAppsRepository.Companion.buildAuthHeaders

/**
 * The token comes from the shared authToken at call time, not from a parameter.
 */
suspend fun MyAppsRepository.LogoutSuspend(): Any = api.logout(buildAuthHeaders())
