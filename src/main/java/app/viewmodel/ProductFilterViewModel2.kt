package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.listener.FilterActions
import app.paging.ProductFilterSource
import app.repository.FilterRepository

import java.util.HashMap

class ProductFilterViewModel2(
    private val repository: FilterRepository
) : ViewModel() {

    var url: String = ""
    val filters: HashMap<String, Any> = hashMapOf()
    var sortKey: String = ""
    /**
     * Assign before uiState is first collected, or source creation throws.
     */
    lateinit var listener: FilterActions
    /**
     * The factory rereads url, filters and sort on every new source, so changes apply after
     * invalidation.
     */
    val uiState = Pager(PagingConfig(pageSize = 10)) { ProductFilterSource(repository, url, filters, sortKey, listener) }
        .flow
        .cachedIn(viewModelScope)
}
