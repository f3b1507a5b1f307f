package theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.beltador.android.R

/** The app's font: [primary] for headings, [secondary] for text. */
object Fonts {
    val appFontFamily = FontFamily(
        Font(R.font.axiforma_regular, FontWeight.Normal),
        Font(R.font.axiforma_bold, FontWeight.Bold)
    )

    fun primary() = FontFamily(Font(R.font.axiforma_bold, FontWeight.Bold))

    fun secondary() = FontFamily(Font(R.font.axiforma_regular, FontWeight.Normal))
}

val appFontFamily get() = Fonts.appFontFamily

/** The app's font, in the call form the checkout summary uses. */
fun appFontFamily() = Fonts.appFontFamily
