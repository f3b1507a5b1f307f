/*
 * Callback that accepts only digit input into Compose state.
 */
package app.checkout

import android.text.TextUtils
import androidx.compose.runtime.MutableState

class DigitsOnlyStateSetter(private val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(newValue: String) {
        // Any character other than a digit rejects the whole value and leaves the state unchanged.
        // An empty string counts as digits-only, so clearing the field still works.
        if (TextUtils.isDigitsOnly(newValue)) state.value = newValue
    }
}
