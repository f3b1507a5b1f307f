package app.custompost.list

import androidx.compose.runtime.MutableState
import com.appmysite.baselibrary.custompost.AMSProductListComposeView

class StartRefreshAction(
    private val refreshingState: MutableState<Boolean>,
    private val view: AMSProductListComposeView
) : () -> Unit {
    /**
     * The state shows refreshing even without a listener. Only the refresh call is skipped then.
     */
    override fun invoke() {
        refreshingState.value = true
        val listener = view.listener
        if (listener != null) {
            listener.onRefresh()
        }
    }
}
