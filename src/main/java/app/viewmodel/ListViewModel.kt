package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.repository.ListRepository
import java.util.HashMap

class ListViewModel(private val repository: ListRepository) : ViewModel() {

    /**
     * Must be assigned before flow is collected, because the source factory reads it whenever it
     * builds a new source.
     */
    lateinit var listener: ListItemListener
    val flowWithoutListener = Pager(
        config = PagingConfig(
            pageSize = 20,
            initialLoadSize = 20,
            maxSize = 50,
            // maxSize must be at least pageSize + 2 * prefetchDistance, which the default (pageSize) breaks.
            prefetchDistance = 10,
            enablePlaceholders = false
        )
    ) {
        // The factory reads url and filters when each source is created, so changes take effect
        // on the next refresh.
        ListItemsSource(repository, url, filters)
    }.flow.cachedIn(viewModelScope)
    val flow = Pager(
        config = PagingConfig(
            pageSize = 20,
            initialLoadSize = 20,
            maxSize = 50,
            // maxSize must be at least pageSize + 2 * prefetchDistance, which the default (pageSize) breaks.
            prefetchDistance = 10,
            enablePlaceholders = false
        )
    ) {
        ListItemsSourceWithListener(repository, url, filters, listener, enabled, extras)
    }.flow.cachedIn(viewModelScope)
    //For Pagination
    var url = ""
    var filters = HashMap<String, Any>()
    var extras = HashMap<String, Any>()
    var enabled = true

}
