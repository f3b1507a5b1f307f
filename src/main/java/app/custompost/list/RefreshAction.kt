/*
 * With a listener set, refreshes the view's data source if it has one, then calls
 * onNetworkRestored; without a listener nothing happens.
 */
package app.custompost.list

import com.appmysite.baselibrary.custompost.AMSProductListComposeView

class RefreshAction(private val view: AMSProductListComposeView) : () -> Unit {
    override fun invoke() {
        val listener = view.listener
        if (listener != null) {
            val adapter = view.dataSource
            if (adapter != null) {
                adapter.refresh()
            }

            listener.onNetworkRestored()
        }
    }
}
