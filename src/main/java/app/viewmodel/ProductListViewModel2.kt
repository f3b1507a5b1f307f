/*
 * Holds custom-page and pages-data results plus the search text, and pages products from a
 * ProductPagingSource built over the url, params, filters and listener fields, 20 per page, cached
 * in viewModelScope so collectors share loaded pages.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.beltador.android.network.Resource
import app.beltador.android.network.models.customApi.pages.CustomPageList
import app.beltador.android.network.models.pagesData.PagesData
import app.beltador.android.network.paging.ProductPagingSource
import repository.ProductRepository
import app.beltador.android.network.ProductListener

class ProductListViewModel2(private val repository: ProductRepository) : ViewModel() {

    val customPages = MutableLiveData<Resource<CustomPageList>>()
    val pagesData = MutableLiveData<Resource<PagesData>>()
    var searchString = MutableLiveData<String>()
    var url : String = ""

    var filters = hashMapOf<String, Any>()

    /**
     * Must be set before pagingFlow is first collected; the factory reads it and an unset lateinit
     * throws.
     */
    lateinit var listener: ProductListener

    /**
     * A val, so every source built receives this same map instance; only its contents can change.
     */
    val params = hashMapOf<String, Any>()

    /**
     * The factory reads url, params, listener and filters each time a new source is built.
     * Changes apply only after the current source is invalidated.
     */
    val pagingFlow = Pager(
        config = PagingConfig(pageSize = 20),
        initialKey = null,
        pagingSourceFactory =
        {
            ProductPagingSource(repository, url, params, listener, filters)
        }
    ).flow.cachedIn(viewModelScope)
}
