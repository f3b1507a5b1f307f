package app.checkout

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/** A row of the billing form's country menu: its name in the form's text colour. */
@Composable
fun DropdownItemLabel(name: String, fragment: BillingDetailsFragment) {
    Text(text = name, color = fragment.textColor)
}

/** A row of the billing form's state menu, drawn the same way. */
@Composable
fun OptionLabel(name: String, fragment: BillingDetailsFragment) {
    Text(text = name, color = fragment.textColor)
}
