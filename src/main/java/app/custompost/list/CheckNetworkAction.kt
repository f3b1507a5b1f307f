package app.custompost.list

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.runtime.MutableState
import com.appmysite.baselibrary.custompost.AMSProductListComposeView
import androidx.paging.compose.LazyPagingItems

class CheckNetworkAction(
    private val view: AMSProductListComposeView,
    private val host: LazyPagingItems<PostListValue>,
    private val state: MutableState<Boolean>,
    private val targetScreen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val conect = this.view
        // Does nothing while the view is detached. Once attached, context!! throws if the context
        // is null.
        if (conect.isAttached) {
            // Set before the network check, so it is true whatever the outcome.
            this.targetScreen.value = true
            val conectionManager = conect.context!!
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val me = conectionManager.activeNetwork
            // Only Wi-Fi or cellular counts as connected. Other transports, such as Ethernet,
            // count as offline.
            val resolveNetwork = me != null && run {
                val context = conectionManager.getNetworkCapabilities(me)
                context != null && (context.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        context.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
            }
            if (resolveNetwork && conect.listener != null) {
                this.host.refresh()
                // The content is first reset and then replaced with the error view for the current
                // state value.
                conect.composeView?.setContent(PostListSingletons.resetContent)
                val error = this.state.value
                conect.composeView?.setContent(NetworkErrorLambda(error))
            }
            // Called whenever the view is attached and a listener exists, even when no usable
            // network was found.
            val listener = conect.listener
            if (listener != null) {
                listener.onNetworkRestored()
            }
        }
    }
}
