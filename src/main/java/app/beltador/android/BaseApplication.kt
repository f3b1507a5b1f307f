package app.beltador.android

import android.app.Application
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import listeners.ListUiCallbacks

class BaseApplication : Application() {
    private var purchaseListener: ListUiCallbacks? = null

    /** The store's client; its purchase updates go to the screen registered as the purchase listener. */
    private val client: BillingClient by lazy {
        BillingClient.newBuilder(this)
            .setListener { _, purchases -> purchases?.forEach { purchaseListener?.onPurchaseUpdated(it) } }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
    }

    fun setPurchaseListener(listener: ListUiCallbacks?) {
        purchaseListener = listener
    }

    fun getBillingClient(): BillingClient = client
}
