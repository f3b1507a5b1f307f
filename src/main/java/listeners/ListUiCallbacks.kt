package listeners

import app.beltador.android.PurchaseListener
import com.android.billingclient.api.Purchase

/** The product list's screen states, and the application's purchase listener. */
interface ListUiCallbacks : PurchaseListener {
    fun showProgress()

    fun hideProgress()

    fun showContent()

    fun showEmptyState(showButton: Boolean)

    fun setupSearchView()

    fun updateConnectionState()

    override fun onPurchaseUpdated(purchase: Purchase)
}
