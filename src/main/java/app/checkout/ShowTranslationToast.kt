/*
 * Shows the translation as a short toast; throws if the fragment is detached.
 */
package app.checkout

import android.widget.Toast

class ShowTranslationToast(private val fragment: ProfileFragment) : (String) -> Unit {
    override fun invoke(translation: String) {
        Toast.makeText(fragment.requireContext(), translation, Toast.LENGTH_SHORT).show()
    }
}
