/*
 * Holds a paged product list and LiveData slots that loader classes fill with API results. It also
 * works as a bus without a screen, carrying login, cart count, cart refresh and view type between
 * screens. The no-argument constructor builds its own repository over a RemoteDataSource API.
 * Every write assigns LiveData.value, so it must run on the main thread.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.listener.WishlistActions
import app.network.Resource
import android.content.Context
import app.beltador.android.network.ApiData
import base.RemoteDataSource
import okhttp3.ResponseBody
import network.ApiInterface
import app.paging.ProductListRequest
import repository.WishListRepository
import app.beltador.android.network.models.defaultData.DefaultData
import app.beltador.android.network.models.filterSort.FilterResponse
import app.beltador.android.network.models.order.CreateOrderResponse
import app.beltador.android.network.models.userProfile.UserProfileData

import java.util.ArrayList

open class ProductListViewModel(val repository: WishListRepository) : ViewModel() {

    var productUrl: String = ""
    var params = hashMapOf<String, Any>()
    var showRating: Boolean = false
    val languageCode: String = ""
    var userToken: String = ""
    var defaultData: DefaultData? = null
    lateinit var listener: WishlistActions
    /**
     * The factory runs on each new source and rereads productUrl, params and showRating. Because
     * of the !!, defaultData and listener must be set before the flow is first collected; a null
     * defaultData throws at that point.
     */
    val uiState = Pager(PagingConfig(pageSize = 10)) { ProductListRequest(repository, productUrl, params, defaultData!!, listener, showRating) }
        .flow
        .cachedIn(viewModelScope)

    val filterListLiveData = MutableLiveData<Resource<List<FilterResponse>>>()
    val wishListLiveData = MutableLiveData<Resource<ArrayList<String>>>()
    val colorsLiveData = MutableLiveData<Resource<ArrayList<String>>>()
    val userProfileLiveData = MutableLiveData<Resource<UserProfileData>>()
    val createOrderLiveData = MutableLiveData<Resource<CreateOrderResponse>>()
    val logoutLiveData = MutableLiveData<Resource<ResponseBody>>()

    /** The activity's bus (login, cart and view type between the screens) is this view model made without a screen. */
    constructor() : this(WishListRepository(RemoteDataSource().buildApi(ApiInterface::class.java)))

    /** (logged in, the screen that reported it). */
    val loginChanged = MutableLiveData<Pair<Boolean, String>>()
    val cartCount = MutableLiveData<Int>()
    val cartUpdated = MutableLiveData<Unit>()
    val viewTypeChanged = MutableLiveData<Boolean>()

    fun notifyLoginChange(calledFrom: String) {
        // The flag is always true; observers tell callers apart by the second value.
        loginChanged.value = Pair(true, calledFrom)
    }

    /** The local cart's item count: the lines' quantities summed. */
    fun calculateCartCount(context: Context) {
        // For quantities "2", "3" and "x" the count is 5, since unparsable values add 0; an empty
        // cart gives 0.
        cartCount.value = ApiData.getCartProducts(context).sumOf { it.quantity.toIntOrNull() ?: 0 }
    }

    fun notifyCartUpdated() {
        // Setting Unit still notifies observers each time, because LiveData does not compare
        // values.
        cartUpdated.value = Unit
    }
}
