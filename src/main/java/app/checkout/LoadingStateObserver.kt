/*
 * Handles a payment request's result by hiding the fragment's progress bar, then reporting true on
 * ApiSuccess and false on ApiError to the fragment.
 */
package app.checkout

import android.view.View
import androidx.lifecycle.Observer
import app.beltador.android.network.Resource

class LoadingStateObserver(private val fragment: PaymentFragment) : Observer<Any> {
    override fun onChanged(result: Any) {
        // A value that is not a Resource throws ClassCastException here.
        val loadState = result as Resource<*>
        PaymentFragment.getBinding(fragment).progressBar.visibility = View.GONE
        if (loadState is Resource.ApiSuccess<*>) {
            PaymentFragment.setPaymentResult(fragment, true)
        } else if (loadState is Resource.ApiError<*>) {
            PaymentFragment.setPaymentResult(fragment, false)
        }
    }
}
