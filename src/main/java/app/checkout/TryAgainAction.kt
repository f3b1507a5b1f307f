package app.checkout

import android.widget.Toast

/** Shows the (translated) try-again message when the shipping methods could not be loaded. */
open class TryAgainAction(private val fragment: CheckoutAddressFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}

/** The same, for a failed request. */
class TryAgainErrorAction(fragment: CheckoutAddressFragment) : TryAgainAction(fragment)
