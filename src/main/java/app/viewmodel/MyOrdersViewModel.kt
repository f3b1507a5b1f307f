/*
 * Serves the user's orders as a cached paged flow and one order's details as LiveData. The paging
 * source reads ordersUrl and token at every load, so both must be set before the flow is first
 * collected. Both requests go through safeApiCall, which runs them on the IO dispatcher and wraps
 * the answer or failure in a Resource.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import app.beltador.android.network.Resource
import app.beltador.android.network.models.order.CreateOrderResponse
import base.ApiUtils.Companion.safeApiCall
import kotlinx.coroutines.launch
import repository.GetOrderDetailsSuspend
import repository.MyOrdersRepository

/** The signed-in user's orders, a page at a time, and one order's details. Set [ordersUrl] and [token] before collecting. */
class MyOrdersViewModel(val repository: MyOrdersRepository) : ViewModel() {
    var ordersUrl = ""
    var token = ""
    val orderDetails = MutableLiveData<Resource<CreateOrderResponse>?>()

    /**
     * Every load, the first included, asks for PAGE_SIZE items, and a prefetch distance of 1
     * requests the next page only when the last item is reached.
     */
    val orders = Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE, prefetchDistance = 1)) { OrdersSource() }
        .flow.cachedIn(viewModelScope)

    fun getOrderDetails(url: String, token: String, orderId: Int) = viewModelScope.launch {
        orderDetails.value = safeApiCall {
            repository.GetOrderDetailsSuspend(url, token, hashMapOf("order_id" to orderId.toString()))
        }
    }

    private inner class OrdersSource : PagingSource<Int, CreateOrderResponse>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CreateOrderResponse> {
            val page = params.key ?: 1
            return when (val result = safeApiCall {
                repository.api.getOrders(ordersUrl, repository.buildHeaders(token), mapOf("page" to page, "per_page" to params.loadSize))
            }) {
                is Resource.Success -> LoadResult.Page(result.data, if (page == 1) null else page - 1, if (result.data.size < params.loadSize) null else page + 1)
                is Resource.Error -> LoadResult.Error(Exception(result.message))
            }
        }

        /**
         * A null refresh key makes a refresh start again from page 1 through the default at the
         * top of load.
         */
        override fun getRefreshKey(state: PagingState<Int, CreateOrderResponse>): Int? = null
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
