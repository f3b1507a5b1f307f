/*
 * Sets the refreshing state, then checks for a Wi-Fi or cellular network. When online with a
 * listener set, it refreshes the paging items and swaps the compose content for the error view
 * built from failedState. Every step is skipped while the view is detached. Otherwise the
 * listener's onNetworkRestored runs last, even when offline.
 */
package app.custompost.list

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.runtime.MutableState
import com.appmysite.baselibrary.custompost.AMSProductListComposeView
import androidx.paging.compose.LazyPagingItems

class CheckNetworkAction(
    private val view: AMSProductListComposeView,
    private val pagingItems: LazyPagingItems<PostListValue>,
    private val failedState: MutableState<Boolean>,
    private val refreshingState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val listView = this.view
        if (listView.isAttached) {
            // refreshingState is set true here, and this action never sets it back to false.
            this.refreshingState.value = true
            val connectivityManager = listView.context!!
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            // A network with neither Wi-Fi nor cellular transport, or one with no capabilities,
            // counts as disconnected.
            val isConnected = network != null && run {
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
            }
            if (isConnected && listView.listener != null) {
                this.pagingItems.refresh()
                // The content is first reset and then replaced with the error view for the current
                // failedState value.
                listView.composeView?.setContent(PostListSingletons.resetContent)
                val error = this.failedState.value
                listView.composeView?.setContent(NetworkErrorLambda(error))
            }
            val listener = listView.listener
            if (listener != null) {
                listener.onNetworkRestored()
            }
        }
    }
}
