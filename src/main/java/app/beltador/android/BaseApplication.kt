package app.beltador.android

import android.app.Application
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

class BaseApplication : Application(), PurchasesUpdatedListener {
    private var purchaseListener: PurchaseListener? = null
    private var billingClient: BillingClient? = null

    /** The screen that gets the store's purchases; null while none is shown. */
    fun setPurchaseListener(listener: PurchaseListener?) {
        purchaseListener = listener
    }

    /** The store's client, connected on first use. Without Google Play it connects to nothing and answers unpaid. */
    fun getBillingClient(): BillingClient = billingClient ?: BillingClient.newBuilder(this).setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build().also {
            billingClient = it
            it.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {}

                override fun onBillingServiceDisconnected() {}
            })
        }

    /** The store's answer to a purchase: each purchase of a successful one goes to the shown screen. */
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return
        purchases?.forEach { purchaseListener?.onPurchaseUpdated(it) }
    }
}
