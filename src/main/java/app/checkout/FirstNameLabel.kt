/*
 * Shows the first-name field label as composable text from the fragment's string resources, using
 * the fragment's label color, medium weight and the app font.
 */
package app.checkout

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.appFontFamily
import app.beltador.android.R

internal class FirstNameLabel(private val fragment: BillingDetailsFragment) {
    @Composable
    operator fun invoke() {
        Text(
            text = fragment.getString(R.string.fname_name),
            color = fragment.labelColor,
            fontWeight = FontWeight.Medium,
            fontFamily = appFontFamily,
        )
    }
}
