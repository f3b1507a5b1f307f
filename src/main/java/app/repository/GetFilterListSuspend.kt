package app.repository

import app.beltador.android.network.models.filterSort.FilterResponse
import repository.WishListRepository

/** The filter list (the attributes and their terms) from [url]. */
class GetFilterListSuspend(private val repository: WishListRepository, private val url: String) : suspend () -> List<FilterResponse> {
    override suspend fun invoke(): List<FilterResponse> = repository.api.getFilterList(url, repository.buildHeaders())
}
