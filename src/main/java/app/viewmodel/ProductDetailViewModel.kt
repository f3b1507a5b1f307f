/*
 * Holds observable state for a product detail screen: its image, quantity, wishlist flag and
 * loading flag. The class makes no network calls; callers set these values directly.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.beltador.android.network.models.productDetail.ProductDetailsImageModel
import app.beltador.android.network.models.userProfile.UserProfileData

class ProductDetailViewModel : ViewModel() {
    private val _userProfile = MutableLiveData<UserProfileData?>()
    private val _isAddedToCart = MutableLiveData<Boolean?>()

    val productImage = MutableLiveData<ProductDetailsImageModel>()
    val quantity = MutableLiveData<Int>()
    val isWishlisted = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()

    /**
     * Uses value rather than postValue, so it must be called on the main thread.
     */
    fun showLoading() {
        isLoading.value = true
    }
}
