/*
 * Loads search results for the Paging library. Each load copies the fixed params, adds the query,
 * the page number and the page size, then asks the repository's API with its URL and headers.
 */
package app.beltador.android.network.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.beltador.android.network.models.asyncDashboard.Value
import repository.SearchRepository

/** The products whose names match [query], page by page, with the extra query [params]. */
class SearchPagingSource(
    private val repository: SearchRepository,
    private val query: String,
    private val params: HashMap<String, Any>
) : PagingSource<Int, Value>() {
    override suspend fun load(loadParams: LoadParams<Int>): LoadResult<Int, Value> {
        // Pages count from 1, and the first load has no key.
        val page = loadParams.key ?: 1
        // Copies the params so the caller's map never keeps one load's page keys.
        val request = HashMap(params).apply { put("search", query); put("page", page); put("per_page", loadParams.loadSize) }
        return try {
            val products = repository.api.getNewProducts(repository.url, repository.buildHeaders(), request)
            // A short page is taken as the last one. For example, a loadSize of 20 with 12
            // products gives no next key.
            LoadResult.Page(products, if (page == 1) null else page - 1, if (products.size < loadParams.loadSize) null else page + 1)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * A null key makes every refresh start again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Value>): Int? = null
}
