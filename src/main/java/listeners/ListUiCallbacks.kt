package listeners

import com.android.billingclient.api.Purchase

/** The product list's screen states, and the application's purchase listener. */
interface ListUiCallbacks {
    fun showProgress()

    fun hideProgress()

    fun showContent()

    fun showEmptyState(showButton: Boolean)

    fun setupSearchView()

    fun updateConnectionState()

    fun onPurchaseUpdated(purchase: Purchase)
}
