/*
 * Holds the repository that BillingUpdateCoroutine calls and the userProfile LiveData where that
 * coroutine stores the updated profile.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.BillingRepository
import app.util.Resource
import app.beltador.android.network.models.userProfile.UserProfileData

class BillingViewModel(
    val repository: BillingRepository
) : ViewModel() {
    val userProfile = MutableLiveData<Resource<UserProfileData>>()
}
