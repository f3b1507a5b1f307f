package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.beltador.android.network.Resource
import app.beltador.android.network.models.shipping.ShippingMethodModel
import app.beltador.android.network.models.shipping.ShippingMethodResponse
import app.beltador.android.network.models.userProfile.UserProfileData
import repository.ShippingRepository
import kotlinx.coroutines.launch
import config.ServerConfig
import base.ApiUtils.Companion.safeApiCall

class ShippingViewModel(val repository: ShippingRepository) : ViewModel() {

    val userProfile = MutableLiveData<Resource<UserProfileData>>()

    val shippingMethods = MutableLiveData<Resource<List<ShippingMethodResponse>>>()


    /** The methods that reach [shipping], from the server the app talks to, into [shippingMethods]. */
    fun loadShippingMethods(token: String?, shipping: Any) {
        viewModelScope.launch {
            shippingMethods.value = safeApiCall { repository.apiInterface.getShippingMethods(ServerConfig.wordpressV2BaseUrl + "/api/shipping/methods", repository.buildHeaders(token), hashMapOf("shipping" to shipping)) }
        }
    }

    /**
     * Runs in viewModelScope, so the save is cancelled if the ViewModel is cleared before it
     * finishes. The outcome is handled by saveShippingMethodFetch, not here.
     */
    fun saveShippingMethod(token: String, request: ShippingMethodModel) {
        viewModelScope.launch {
          saveShippingMethodFetch(token, request)
        }
    }

    /**
     * The chosen method goes to the profile's shipping endpoint of the server the app talks to (the call names no URL,
     * as the menus' does not); the server's profile comes back in [userProfile].
     */
    private suspend fun saveShippingMethodFetch(token: String, request: ShippingMethodModel) {
        val body = hashMapOf<String, Any>("shipping_method" to request)
        userProfile.value = safeApiCall { repository.apiInterface.updateShippingDetails(ServerConfig.wordpressV2BaseUrl + "/api/user/shipping", repository.buildHeaders(token), body) }
    }
}
