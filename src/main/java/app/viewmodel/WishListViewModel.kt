/*
 * Sends a wish-list update through the repository and reports the outcome twice: first as a
 * Boolean to the caller's callback, then as the full Resource on wishList.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.WishListRepository
import app.beltador.android.network.Resource
import app.beltador.android.network.models.wishlist.AddWishList
import app.beltador.android.network.models.order.CreateOrderResponse
import app.beltador.android.network.models.userProfile.UserProfileData
import kotlinx.coroutines.launch

class WishListViewModel constructor(val repository: WishListRepository) : ViewModel() {

    val wishList = MutableLiveData<Resource<Any>>()
    val createOrderLiveData = MutableLiveData<Resource<CreateOrderResponse>>()
    val userProfileLiveData = MutableLiveData<Resource<UserProfileData>>()

    fun wishList(path: String, list: AddWishList, authToken: String, callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            val response = repository.wishList(path, authToken, list)
            // The callback runs before wishList is set. It gets true only for Resource.Success,
            // and any other Resource, such as an error, yields false.
            callback.invoke(response is Resource.Success)
            wishList.value = response
        }
    }


}
