package app.checkout

import android.view.View
import androidx.lifecycle.Observer
import app.beltador.android.network.Resource

/** The product list's order after a purchase: the result screen shows whether it was placed. */
class OrderResultObserver(private val fragment: ProductListComposeFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        ProductListComposeFragment.getBinding(fragment).progressBar.visibility = View.GONE
        ProductListComposeFragment.showSuccessDialog(fragment, value is Resource.Success<*>)
    }
}
