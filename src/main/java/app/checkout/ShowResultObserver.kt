package app.checkout

import android.os.Bundle
import androidx.lifecycle.Observer
import app.beltador.android.network.Resource

/** The detail screen's placed order: the result screen shows whether it went through. */
class ShowResultObserver(private val fragment: ProductDetailFragment) : Observer<Any> {
    override fun onChanged(value: Any) {
        fragment.setLoading(false)
        fragment.openFragment(PurchaseResultFragment().apply { arguments = Bundle().apply { putBoolean("is_success", value is Resource.Success<*>) } })
    }
}
