/*
 * Function object that writes each string it receives into the given Compose state.
 */
package app.pages.ui

import androidx.compose.runtime.MutableState

internal class PageSubtitleSetter(private val state: MutableState<String?>) : (String) -> Unit {
    override fun invoke(it: String) {
        state.value = it
    }
}
