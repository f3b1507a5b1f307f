package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.listener.WishlistActions
import app.network.Resource
import app.paging.ProductListRequest
import l6.WishListRepository
import app.beltador.android.network.models.defaultData.DefaultData
import app.beltador.android.network.models.filterSort.FilterResponse
import app.beltador.android.network.models.order.CreateOrderResponse
import app.beltador.android.network.models.userProfile.UserProfileData
import qj.d0_2

import java.util.ArrayList

class ProductListViewModel(val repository: WishListRepository) : ViewModel() {

    var categoryId: String = ""
    var params = hashMapOf<String, Any>()
    var showAll: Boolean = false
    /**
     * Always empty: a val with no other assignment.
     */
    val languageCode: String = ""
    var userToken: String = ""
    var defaultData: DefaultData? = null
    /**
     * Assign with defaultData before collecting uiState.
     */
    lateinit var listener: WishlistActions
    /**
     * Each new source reads these fields; a null defaultData throws here, and edits apply only
     * after the pager invalidates.
     */
    val uiState = Pager(PagingConfig(pageSize = 10)) { ProductListRequest(repository, categoryId, params, defaultData!!, listener, showAll) }
        .flow
        .cachedIn(viewModelScope)

    /**
     * filterListLiveData and userProfileLiveData are filled by their loader classes on the main
     * thread.
     */
    val filterListLiveData = MutableLiveData<Resource<List<FilterResponse>>>()
    val categoriesLiveData = MutableLiveData<Resource<ArrayList<String>>>()
    val colorsLiveData = MutableLiveData<Resource<ArrayList<String>>>()
    val userProfileLiveData = MutableLiveData<Resource<UserProfileData>>()
    val createOrderLiveData = MutableLiveData<Resource<CreateOrderResponse>>()
    val logoutLiveData = MutableLiveData<Resource<d0_2>>()
}
