/*
 * Holds LiveData for the additional-field screen. Suspend extension functions in sibling files run
 * the network calls and write their Resource results into the public authCookies and login fields.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.Resource
import repository.AdditionalFieldRepository
import app.beltador.android.network.models.authCookies.AuthCookiesData
import app.beltador.android.network.models.login.LoginData
import app.beltador.android.network.models.userProfile.UserProfileData

class AdditionalFieldViewModel(val repository: AdditionalFieldRepository) : ViewModel() {
    private val userProfile = MutableLiveData<Resource<UserProfileData>>()
    /**
     * Declared nullable so callers can clear it back to null after a result.
     */
    val authCookies = MutableLiveData<Resource<AuthCookiesData>?>()
    private val updatedUserProfile = MutableLiveData<Resource<UserProfileData>>()
    val login = MutableLiveData<Resource<LoginData>>()
}
