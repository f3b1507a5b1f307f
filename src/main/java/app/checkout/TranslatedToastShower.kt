package app.checkout

import android.widget.Toast

class TranslatedToastShower(private val fragment: LoginFragment) : (String) -> Unit {
    override fun invoke(translation: String) {
        // 0 is Toast.LENGTH_SHORT. requireContext throws once the fragment is detached.
        Toast.makeText(fragment.requireContext(), translation, 0).show()
    }
}
