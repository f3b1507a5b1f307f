package app.checkout

import androidx.lifecycle.Observer
import app.beltador.android.network.Resource

/** Minimal for the product list's purchase check: a verified purchase shows the result screen. */
class PurchaseVerifyObserver(private val fragment: ProductListComposeFragment) : Observer<Resource<Any>> {
    override fun onChanged(value: Resource<Any>) = fragment.showPurchaseResult(value is Resource.Success)
}
