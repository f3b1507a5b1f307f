/*
 * Resets a form: restores the value to its initial text, clears the flag and empties the text.
 */
package app.checkout

import androidx.compose.runtime.MutableState

class ResetFieldsLambda(
    val valueState: MutableState<String>,
    val initialValue: String,
    val flagState: MutableState<Boolean>,
    val textState: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        valueState.value = initialValue
        flagState.value = false
        textState.value = ""
    }
}
