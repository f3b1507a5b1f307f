/*
 * Pages search results from a SearchPagingSource built over the query and params, 20 items per
 * page, cached in viewModelScope.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.beltador.android.network.paging.SearchPagingSource
import repository.SearchRepository

class ProductSearchViewModel(private val repository: SearchRepository) : ViewModel() {

    /**
     * Read only when a source is built, so a new query takes effect after the current source is
     * invalidated.
     */
    var query = ""
    val params = hashMapOf<String, Any>()

    val pagingFlow = Pager(
        config = PagingConfig(
            pageSize = 20
        ),
        pagingSourceFactory = {
            SearchPagingSource(repository, query, params)
        }
    ).flow.cachedIn(viewModelScope)
}
