/*
 * Copies each incoming value into both the compose state and product.flagged, so the two always
 * end equal.
 */
package app.custompost.list

import androidx.compose.runtime.MutableState

class SetFlagOnChange(
    private val state: MutableState<Boolean>,
    private val product: PostListValue
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        state.value = isChecked
        product.flagged = isChecked
    }
}
