/*
 * Loads post details and custom API data for a web view screen. Each loader launches a coroutine
 * in viewModelScope, wraps the repository call in safeApiCall and writes the Resource into a
 * private MutableLiveData. The matching no-argument overloads expose those fields as read-only
 * LiveData for observers.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.safeApiCall
import app.network.Resource
import repository.WebviewCustomApiDataCoroutine
import repository.WebviewPostDetailsCoroutine
import repository.WebviewRepository
import app.beltador.android.network.models.customApi.webview.CustomApiWebview
import app.beltador.android.network.models.postDetailResponse.PostDetailResponse
import kotlinx.coroutines.launch

class WebViewModel(private val repository: WebviewRepository) : ViewModel() {
    private val postDetails = MutableLiveData<Resource<PostDetailResponse>>()
    private val customApiWebview = MutableLiveData<Resource<CustomApiWebview>>()

    fun getPostDetails(): LiveData<Resource<PostDetailResponse>> = postDetails

    /**
     * Each call starts an independent coroutine and earlier calls are not cancelled, so whichever
     * finishes last sets postDetails.
     */
    fun getPostDetails(endpoint: String, params: HashMap<String, Any>) {
        // viewModelScope cancels the request if the view model is cleared before it completes.
        viewModelScope.launch {
            postDetails.value = safeApiCall(WebviewPostDetailsCoroutine(repository, endpoint, params))
        }
    }

    fun getCustomApiData(): LiveData<Resource<CustomApiWebview>> = customApiWebview

    /** The custom API's web view page from [endpoint]; the last call to finish sets customApiWebview. */
    fun getCustomApiData(endpoint: String) {
        viewModelScope.launch {
            // Unlike getPostDetails, this passes safeApiCall a lambda that builds
            // WebviewCustomApiDataCoroutine and invokes it at once.
            customApiWebview.value = safeApiCall { WebviewCustomApiDataCoroutine(repository, endpoint)() }
        }
    }
}
