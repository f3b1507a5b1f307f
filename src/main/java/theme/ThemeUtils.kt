package theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import app.beltador.android.R
import config.ThemeColors

/** The theme's colours as Compose colours, and the buttons' fill. */
object ThemeUtils {
    val themeMode get() = CartModule.theme
    val lightColor = Color(CartModule.textLight)
    val darkColor = Color(CartModule.textDark)
    val buttonTextColor = Color(CartModule.btnFilledTextColor)
    val primaryColor = Color(CartModule.btnFilledColor)

    /** The theme's own colour where given, else the light colour on a dark theme and the dark one on a light. */
    fun contrastColor(light: Color, dark: Color, color: Color?): Color =
        color ?: if (themeMode == ConfigProvider.ProviderKey.DARK) dark else light

    fun resolveColor(light: Color, dark: Color, color: Color?): Color = contrastColor(light, dark, color)

    /** A gradient of the theme's button colours, else the solid button colour, else the app's. */
    fun buttonBrush(style: ThemeColors?, color: Color?): Brush {
        val colors = style?.colors
        return if (colors != null && colors.size > 1) Brush.horizontalGradient(colors)
        else SolidColor(colors?.firstOrNull() ?: color ?: primaryColor)
    }

    fun buttonBrush(style: ThemeColors?, color: String?): Brush =
        buttonBrush(style, color?.let { Color(android.graphics.Color.parseColor(it)) })

    fun radioUncheckedIcon() = R.drawable.ic_radio_unchecked
}
