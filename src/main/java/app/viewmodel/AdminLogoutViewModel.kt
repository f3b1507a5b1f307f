/*
 * Exposes a paged flow whose pages come from a LogoutRequest built over the repository, token and
 * listener, cached in viewModelScope so collectors share loaded pages.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.beltador.android.network.LogoutListener
import app.beltador.android.network.Resource
import app.beltador.android.network.models.adminLogout.EmptyClass
import app.beltador.android.network.paging.LogoutRequest
import repository.MyAppsRepository

class AdminLogoutViewModel(private val repository: MyAppsRepository) : ViewModel() {

    /**
     * Must be set before logoutFlow is first collected, since the source factory reads it and an
     * unset lateinit throws.
     */
    lateinit var listener: LogoutListener
    var token = ""
    val logoutResult = MutableLiveData<Resource<EmptyClass>>()
    val logoutFlow = Pager(
        config = PagingConfig(pageSize = 20),
        initialKey = null,
        pagingSourceFactory =
        {
        LogoutRequest(repository, token, listener)
        }
    ).flow.cachedIn(viewModelScope)
}
