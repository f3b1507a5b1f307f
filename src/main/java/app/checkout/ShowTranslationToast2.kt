/*
 * Shows each received translation as a short toast; requireContext throws if the checkout address
 * fragment is detached.
 */
package app.checkout

import android.widget.Toast

internal class ShowTranslationToast2(private val fragment: CheckoutAddressFragment) : (String) -> Unit {
    override fun invoke(translation: String) {
        Toast.makeText(fragment.requireContext(), translation, Toast.LENGTH_SHORT).show()
    }
}
