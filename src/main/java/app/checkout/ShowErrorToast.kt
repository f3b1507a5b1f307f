/*
 * Shows each received message as a short toast using the fragment's context.
 */
package app.checkout

import android.widget.Toast

class ShowErrorToast(private val fragment: WishlistFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
