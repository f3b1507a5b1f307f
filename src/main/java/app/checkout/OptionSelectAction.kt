package app.checkout

import androidx.compose.runtime.MutableState

/** A pick in the billing form's state menu: the field takes [entry] and the menu closes. */
class OptionSelectAction(
    private val selected: MutableState<String>,
    private val entry: String,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selected.value = entry
        expanded.value = false
    }
}
