package app.checkout

import android.widget.Toast

class ToastMessageShower(private val fragment: ProductDetailFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        // requireContext throws once the fragment is detached.
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
