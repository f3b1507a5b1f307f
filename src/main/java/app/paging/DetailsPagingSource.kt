package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.beltador.android.network.models.postDetailResponse.PostDetailResponseItem
import repository.DetailsRepository

/**
 * The related posts, a page at a time, from the address [query] with the [filters] query (`page` and `per_page`
 * added); the first page is [page] (1 when 0). [refresh] asks the server for fresh answers.
 */
class DetailsPagingSource(
    private val repository: DetailsRepository,
    private val query: String,
    private val filters: HashMap<String, Any>,
    private val page: Int,
    private val refresh: Boolean
) : PagingSource<Int, PostDetailResponseItem>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PostDetailResponseItem> {
        val key = params.key ?: page.coerceAtLeast(1)
        val map = HashMap(filters).apply { put("page", key); put("per_page", params.loadSize) }
        if (refresh) map["refresh"] = true
        return try {
            val posts = repository.apiInterface.getRelatedPosts(query, repository.buildHeaders(), map)
            LoadResult.Page(posts, if (key == 1) null else key - 1, if (posts.size < params.loadSize) null else key + 1)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, PostDetailResponseItem>): Int? = null
}
