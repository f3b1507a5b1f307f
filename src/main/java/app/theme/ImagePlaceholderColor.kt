package app.theme

import androidx.compose.ui.graphics.Color
import theme.CartModule

/** The colour behind an image while it loads, in the theme's light or dark tone. */
val ImagePlaceholderColor: Color get() = Color(CartModule.themedColor(CartModule.dividerBaseColor, CartModule.strokeVariantColor))
