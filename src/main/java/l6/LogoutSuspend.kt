package l6

import app.beltador.android.network.models.adminLogout.EmptyClass

import l6.MyAppsRepository.Companion.buildAuthHeaders

/**
 * The token comes from the shared authToken at call time, not from a parameter.
 */
fun LogoutSuspend(repository: MyAppsRepository): suspend () -> EmptyClass = { repository.api.logout(repository.buildAuthHeaders()) }
