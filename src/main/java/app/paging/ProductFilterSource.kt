package app.paging

import app.beltador.android.network.ApiData
import app.listener.FilterActions
import app.repository.FilterRepository

/**
 * The product list's pages ([ProductListRequest]) from [url] with the [filters] query and, when one is set, the sort's
 * [orderby]; the cards' currency comes from the stored default data.
 */
fun ProductFilterSource(repository: FilterRepository, url: String, filters: HashMap<String, Any>, orderby: String, listener: FilterActions) =
    ProductListRequest(
        repository,
        url,
        HashMap(filters).apply { if (orderby.isNotEmpty()) put("orderby", orderby) },
        ApiData.getDefaultData(listener.getScreenInfo().second),
        listener,
        false
    )
