package app.checkout

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

class EmptyTextFieldContent(private val fragment: BillingDetailsFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {

        // Tinted with the same secondaryColor as the field labels.
        Icon(
            n0.b_2.a(),
            contentDescription = "",
            tint = fragment.secondaryColor
        )

    }
}
