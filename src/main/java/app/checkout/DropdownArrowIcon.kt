/*
 * Draws the arrow at the end of a billing-form dropdown field as an icon with no content
 * description, tinted with the fragment's secondaryColor.
 */
package app.checkout

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.filled.ArrowDropDown

class DropdownArrowIcon(private val fragment: BillingDetailsFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {

        // Tinted with the same secondaryColor as the field labels.
        Icon(
            androidx.compose.material.icons.Icons.Filled.ArrowDropDown,
            contentDescription = "",
            tint = fragment.secondaryColor
        )

    }
}
