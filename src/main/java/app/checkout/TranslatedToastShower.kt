package app.checkout

import android.widget.Toast

class TranslatedToastShower(private val fragment: LoginFragment) : (String) -> Unit {
    override fun invoke(translation: String) {
        // requireContext throws once the fragment is detached.
        Toast.makeText(fragment.requireContext(), translation, Toast.LENGTH_SHORT).show()
    }
}
