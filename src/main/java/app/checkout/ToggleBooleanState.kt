/*
 * Flips the fragment's default-selection flag and the bound Compose state together, so the two
 * stay in step only if they start equal.
 */
package app.checkout

import androidx.compose.runtime.MutableState

class ToggleBooleanState (
    private val fragment: BillingDetailsFragment,
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        fragment.radioDefaultSelection = !fragment.radioDefaultSelection
        state.value = !state.value
    }
}
