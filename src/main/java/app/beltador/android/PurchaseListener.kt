package app.beltador.android

import com.android.billingclient.api.Purchase

/** The screen that takes the store's purchase updates while it is shown (BaseApplication.setPurchaseListener). */
interface PurchaseListener {
    fun onPurchaseUpdated(purchase: Purchase)
}
