package app.beltador.android.network.paging

import app.beltador.android.network.ProductListener
import app.viewmodel.ListItemsSourceWithListener
import repository.ProductRepository

/** The pages ([ListItemsSourceWithListener]) from [url] with [params] and the extra [filters], each page told to [listener]. */
fun ProductPagingSource(repository: ProductRepository, url: String, params: HashMap<String, Any>, listener: ProductListener, filters: HashMap<String, Any>) =
    ListItemsSourceWithListener(repository, url, params, listener, true, filters)
