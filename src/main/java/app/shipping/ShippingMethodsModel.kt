package app.shipping

import androidx.compose.ui.graphics.Color
import config.ThemeColors

/** The shipping list's look: the button's colours and the continue button's (translated) text. */
class ShippingMethodsModel {
    var primaryColor: ThemeColors? = null
    var textColors: Color? = null
    var continueText: String = "Continue"
}
