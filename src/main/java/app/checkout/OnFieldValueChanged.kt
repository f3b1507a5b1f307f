/*
 * Generic text-change callback that writes each new value into the given state holder.
 */
package app.checkout

import androidx.compose.runtime.MutableState

internal class OnFieldValueChanged(private val value: MutableState<String>) : (String) -> Unit {
    override fun invoke(newValue: String) {
        value.value = newValue
    }
}
