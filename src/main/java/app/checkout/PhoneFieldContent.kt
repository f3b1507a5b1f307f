/*
 * Renders the phone field's label as a composable callback.
 */
package app.checkout

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.beltador.android.R
import theme.Fonts

class PhoneFieldContent(private val fragment: BillingDetailsFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {

        // Reads the string resource and secondary color from the fragment on every composition,
        // with the app font at medium weight.
        Text(
            text = fragment.getString(R.string.Phone),
            color = fragment.secondaryColor,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
            fontFamily = Fonts.appFontFamily
        )

    }
}
