package theme

import androidx.compose.ui.graphics.Color
import app.beltador.android.R

/**
 * The app's colours, as ARGB values, for the light and the dark theme; [theme] says which one the app
 * shows.
 */
object CartModule {
    @JvmStatic var theme = ConfigProvider.ProviderKey.LIGHT

    val themeMode get() = theme

    private val isDark get() = theme == ConfigProvider.ProviderKey.DARK

    const val primaryColor = 0xFF1E5AA8
    const val primaryVariantColor = 0xFF6C9BD8
    const val darkPrimaryColor = 0xFFE8EEF7
    const val btnFilledColor = 0xFF1E5AA8
    const val btnFilledTextColor = 0xFFFFFFFF
    const val bg = 0xFFF7F7F7
    const val cardBG = 0xFFFFFFFF
    const val strokeColor = 0xFFDADDE2
    const val strokeVariantColor = 0xFF3A3F47
    const val dividerBaseColor = 0xFFE6E8EB
    const val lightLabel = 0xFF1F2328
    const val darkLabel = 0xFFF2F4F7
    const val lightPrice = 0xFF1E5AA8
    const val darkPrice = 0xFF8DB4E8
    const val lightDiscount = 0xFFC62828
    const val lightBorder = 0xFFDADDE2
    const val darkBorder = 0xFF3A3F47
    const val shadowTone = 0xFF9AA0A6
    const val dividerTone = 0xFFFFFFFF
    const val textLight = 0xFFFFFFFF
    const val textDark = 0xFF1F2328
    const val mutedLight = 0xFFB0B6BE
    const val mutedDark = 0xFF5F6670
    const val accentLight = 0xFFF28C28
    const val highlightLight = 0xFF9AA0A6
    const val highlightDark = 0xFFFFB74D
    const val gradientStart = 0xFFFFC107
    const val gradientEnd = 0xFFF28C28
    const val lightTextColor = 0xFF1F2328
    const val lightIconColor = 0xFF5F6670
    const val darkIconColor = 0xFFB0B6BE
    const val lightStartIconColor = 0xFF9AA0A6

    /** The screens' background. */
    fun surface(): Long = if (isDark) 0xFF16181C else 0xFFFFFFFF

    fun accent(): Long = if (isDark) 0xFF23272E else 0xFFFFFFFF

    /** The light or the dark colour, as the theme says. */
    fun themedColor(light: Long, dark: Long): Long = if (isDark) dark else light

    /** The colour halfway between two. */
    fun mix(first: Long, second: Long): Long {
        var result = 0L
        for (shift in 0..24 step 8) result = result or ((((first shr shift and 0xFF) + (second shr shift and 0xFF)) / 2) shl shift)
        return result
    }

    fun blend(first: Long, second: Long) = mix(first, second)

    /** The image shown where one fails to load. */
    fun errorImageResId() = R.drawable.image_error

    /** The image a card shows while it has none. */
    fun placeholderImage() = R.drawable.img_placeholder

    fun imagePlaceholder() = placeholderImage()

    /** A card's title colour and its background. */
    fun titleColor() = Color(themedColor(lightLabel, darkLabel))

    fun cardBackgroundColor() = Color(themedColor(cardBG, 0xFF23272E))

    /** The related-product row's add-to-cart label. */
    val addToCartText: String? = "Add to cart"

    /** A card's stock label colours. */
    val inStockColor = Color(0xFF58D16C)
    val outOfStockColor = Color(0xFFFF0000)

    /** A card's discount badge colours. */
    const val discountBackgroundColor = lightDiscount
    const val discountTextColor = textLight

    /** The colour [hex] ("#rrggbb") names, or the light or dark default when it names none. */
    fun parseColor(light: Long, dark: Long, hex: String): Color =
        runCatching { Color(android.graphics.Color.parseColor(hex)) }.getOrElse { Color(themedColor(light, dark)) }

    /** The add-to-cart button's look when the product is not in the cart, in the theme [provider] names. */
    @JvmStatic
    fun provideCartStateItem(provider: ConfigProvider.ProviderKey) =
        states.CartStateItem("Add to cart", if (provider == ConfigProvider.ProviderKey.DARK) darkPrimaryColor else btnFilledColor, btnFilledTextColor)

    /** The loader a list shows while its first page loads, and the one it shows while it is empty and loading. */
    fun initialLoaderType() = 0

    fun emptyLoaderType() = 1
}
