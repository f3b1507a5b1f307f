package app.checkout

import android.widget.Toast

class ToastMessageShower(private val fragment: ProductDetailFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        // 0 is Toast.LENGTH_SHORT. requireContext throws once the fragment is detached.
        Toast.makeText(fragment.requireContext(), message, 0).show()
    }
}
