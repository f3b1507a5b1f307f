/*
 * Fills LiveData from repository calls launched in viewModelScope for password changes, profile
 * edits and the country list. Each result arrives as a Resource, and callers pass the URL, an auth
 * token and a body map where the call needs them.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.ApiHolder
import app.util.Resource
import app.beltador.android.network.models.changePassword.ChangePasswordData
import app.beltador.android.network.models.countries.CountryData
import app.beltador.android.network.models.userProfile.UserProfileData
import kotlinx.coroutines.launch

class ProfileViewModel constructor(val repository: ApiHolder) : ViewModel() {

    val userProfile = MutableLiveData<Resource<UserProfileData>>()
    val changePassword = MutableLiveData<Resource<ChangePasswordData>>()
    val updateProfile = MutableLiveData<Resource<UserProfileData>>()
    val countries = MutableLiveData<Resource<CountryData>>()
    val profileData = MutableLiveData<Resource<UserProfileData>>()

    fun changePassword(url: String?, token: String, body: HashMap<String, Any>?) {
        viewModelScope.launch {
            // Clearing first makes observers see null while the request runs, so a stale result
            // from an earlier change is not shown again.
            changePassword.value = null
            changePassword.value = repository.changePassword(url, token, body)
        }
    }

    /**
     * The expression body returns the launched Job, which callers may keep to cancel or join.
     */
    fun editProfile(url: String?, token: String, body: HashMap<String, Any>?) = viewModelScope.launch {
        updateProfile.value = repository.editProfile(url, token, body)
    }

    /**
     * url may be null and is passed to the repository unchanged.
     */
    fun getCountryData(url: String?) {
        viewModelScope.launch {
            countries.value = repository.getCountries(url)
        }
    }

}
