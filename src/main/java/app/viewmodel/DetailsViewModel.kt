package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.network.Resource
import app.paging.DetailsPagingSource
import repository.DetailsRepository
import app.beltador.android.network.models.pageDetailResponse.PageDetailResponse
import app.beltador.android.network.models.postDetailResponse.PostDetailResponse
import app.beltador.android.network.models.postDetailResponse.PostDetailResponseItem

class DetailsViewModel(val repository: DetailsRepository) : ViewModel() {
    private val pageDetails = MutableLiveData<Resource<PageDetailResponse>>()
    val postDetails = MutableLiveData<Resource<PostDetailResponse>>()
    private val postDetailItem = MutableLiveData<Resource<PostDetailResponseItem>>()
    var page = 0
    var url = ""
    var filters = HashMap<String, Any>()
    private val params = HashMap<String, Any>()
    var refresh = true

    /**
     * The factory reads url, filters, page and refresh each time a new DetailsPagingSource is
     * built. Changes to them apply only after the pager invalidates or refreshes.
     */
    val pagedItems =
        Pager(PagingConfig(10)) {
            DetailsPagingSource(
                repository, url, filters, page, refresh
            )
        }.flow.cachedIn(viewModelScope)
}
