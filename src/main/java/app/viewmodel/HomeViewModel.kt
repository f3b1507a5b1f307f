package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.beltador.android.network.Resource
import app.beltador.android.network.models.asyncDashboard.DashboardData
import app.beltador.android.network.models.userProfile.UserProfileData
import kotlinx.coroutines.launch
import repository.HomeRepository

/** Home's data: the async dashboard and the user's profile. */
class HomeViewModel(val repository: HomeRepository, application: Application) : AndroidViewModel(application) {
    val asyncDashboard = MutableLiveData<Resource<DashboardData>>()
    val userProfile = MutableLiveData<Resource<UserProfileData>>()

    /** [url] is the async dashboard's endpoint. */
    fun getAsyncDashboard(url: String) = viewModelScope.launch { HomeAsyncDashboardCoroutine(this@HomeViewModel, url)() }

    /** [url] is the user profile's endpoint, [token] the signed-in user's. */
    fun getUserProfile(url: String, token: String) =
        viewModelScope.launch { HomeUserProfileCoroutine(this@HomeViewModel, url, token)() }
}
