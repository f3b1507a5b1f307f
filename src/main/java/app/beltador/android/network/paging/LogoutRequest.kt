package app.beltador.android.network.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.beltador.android.network.LogoutListener
import app.beltador.android.network.models.adminLogout.EmptyClass
import api.authToken
import repository.LogoutSuspend
import repository.MyAppsRepository

/**
 * The sign-out run through a pager: the load signs the [token]'s user out on the server ([LogoutSuspend] sends the
 * token it finds in [authToken]) and gives the answer as the only item.
 */
class LogoutRequest(
    private val repository: MyAppsRepository,
    private val token: String,
    val listener: LogoutListener
) : PagingSource<Int, EmptyClass>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, EmptyClass> = try {
        authToken = token
        LoadResult.Page(listOf(LogoutSuspend(repository)()), null, null)
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    override fun getRefreshKey(state: PagingState<Int, EmptyClass>): Int? = null
}
