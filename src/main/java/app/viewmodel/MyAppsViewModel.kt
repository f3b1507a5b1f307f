/*
 * Keeps the repository and one LiveData, logoutResult, into which a sign-out answer is posted as a
 * Resource for screens to observe.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.beltador.android.network.Resource
import app.beltador.android.network.models.adminLogout.EmptyClass
import repository.MyAppsRepository

/** The server-side sign-out ([MyAppsLogoutTask]) and its answer. */
class MyAppsViewModel(val repository: MyAppsRepository) : ViewModel() {
    val logoutResult = MutableLiveData<Resource<EmptyClass>>()
}
