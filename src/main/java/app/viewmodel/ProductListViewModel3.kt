/*
 * Adapts the inherited product list view model to the list screen's names and adds the calls that
 * screen makes. queryParams is delegated to the parent's params, so reading or writing it changes
 * the same map, and the getters expose the parent's LiveData under other names. Each action
 * launches on viewModelScope: filters and profile go through loader classes, wishlist add and
 * order creation through inherited methods, and wishlist removal and purchase checks through
 * safeApiCall into this class's own LiveData.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.beltador.android.network.Resource
import app.beltador.android.network.models.iap.IAPModel
import app.beltador.android.network.models.wishlist.AddWishList
import base.ApiUtils.Companion.safeApiCall
import kotlinx.coroutines.launch
import repository.ProductListRemoveFromWishListCoroutine
import repository.ProductListVerifyIapPurchaseCoroutine
import repository.WishListRepository

/**
 * The product list screen's view model: the list view model with the screen's names. The query is the pager's params;
 * the filter list, profile and wishlist results are the list's LiveData.
 */
class ProductListViewModel3(repository: WishListRepository) : ProductListViewModel(repository) {
    var queryParams: HashMap<String, Any> by this::params
    var baseUrl: String = ""
    var iapProductId: String? = null

    val productsFlow get() = uiState
    val filterResponse get() = filterListLiveData
    val userProfileResponse get() = userProfileLiveData
    val wishlistAddResponse: LiveData<Resource<ArrayList<String>>> get() = wishListLiveData
    val wishlistRemoveResponse = MutableLiveData<Resource<ArrayList<String>>>()
    val verifyPurchaseResponse = MutableLiveData<Resource<Any>>()

    fun getFilters(url: String) {
        viewModelScope.launch { ProductListFilterListLoader(this@ProductListViewModel3, url).load() }
    }

    fun getUserProfile(url: String, token: String) {
        viewModelScope.launch { ProductListUserProfileLoader(this@ProductListViewModel3, url, token).load() }
    }

    fun addToWishlist(url: String, body: AddWishList, token: String, callback: (Boolean) -> Unit) {
        viewModelScope.launch { wishList(url, token, body, callback) }
    }

    fun removeFromWishlist(url: String, body: AddWishList, token: String, callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            // The callback gets true only for Resource.Success; an error answer or a thrown
            // exception, which safeApiCall turns into an error Resource, gives false.
            val response = safeApiCall { ProductListRemoveFromWishListCoroutine(repository, token, url, body)() }
            callback(response is Resource.Success)
            // The LiveData is set after the callback runs, so observers see the result only once
            // the caller has been told.
            wishlistRemoveResponse.value = response
        }
    }

    /** Places the order [body] at [url] as the user with [token]; the result lands in `createOrderLiveData`. */
    fun createOrder(url: String, body: HashMap<String, Any>, token: String) {
        // A new map is built from body, so createOrderFetch works on its own copy, typed with
        // nullable values, and later changes to the caller's map do not reach it.
        viewModelScope.launch { createOrderFetch(url, HashMap<String, Any?>(body), token) }
    }

    fun verifyPurchase(url: String, model: IAPModel) {
        viewModelScope.launch { verifyPurchaseResponse.value = safeApiCall { ProductListVerifyIapPurchaseCoroutine(repository, url, model)() } }
    }
}
