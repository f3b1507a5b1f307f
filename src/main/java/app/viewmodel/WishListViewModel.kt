package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import l6.WishListRepository
import app.util.Resource
import app.beltador.android.network.models.wishlist.AddWishList
import kotlinx.coroutines.launch

class WishListViewModel constructor(private val repository: WishListRepository) : ViewModel() {

    val wishList = MutableLiveData<Resource<Any>>()

    fun wishList(path: String, list: AddWishList, authToken: String, callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            val response = repository.wishList(path, authToken, list)
            // The callback runs before the LiveData update; any result other than
            // Resource.Success, including errors and loading states, reports false.
            callback.invoke(response is Resource.Success)
            wishList.value = response
        }
    }


}
