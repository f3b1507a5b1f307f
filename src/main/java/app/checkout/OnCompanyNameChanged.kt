/*
 * Text-change callback that writes each new value into the company-name state, so composables
 * reading it recompose.
 */
package app.checkout

import androidx.compose.runtime.MutableState

internal class OnCompanyNameChanged(private val companyName: MutableState<String>) : (String) -> Unit {
    override fun invoke(newValue: String) {
        companyName.value = newValue
    }
}
