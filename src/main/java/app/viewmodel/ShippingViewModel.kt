package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.beltador.android.network.Resource
import app.beltador.android.network.models.shipping.ShippingMethodModel
import app.beltador.android.network.models.shipping.ShippingMethodResponse
import app.beltador.android.network.models.userProfile.UserProfileData
import l6.ShippingRepository
import kotlinx.coroutines.launch

class ShippingViewModel(val repository: ShippingRepository) : ViewModel() {

    val userProfile = MutableLiveData<Resource<UserProfileData>>()

    val shippingMethods = MutableLiveData<Resource<List<ShippingMethodResponse>>>()


    /**
     * Runs in viewModelScope, so the save is cancelled if the ViewModel is cleared before it
     * finishes. The outcome is handled by saveShippingMethodFetch, not here.
     */
    fun saveShippingMethod(token: String, request: ShippingMethodModel) {
        viewModelScope.launch {
          saveShippingMethodFetch(token, request)
        }
    }
}
