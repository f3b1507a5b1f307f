package theme

/** [CartModule]'s card colours and placeholder under the names the post row (`ItemRowContent`) reads. */
object Palette {
    fun placeholderImage() = CartModule.placeholderImage()

    val availableColor get() = CartModule.inStockColor
    val unavailableColor get() = CartModule.outOfStockColor

    const val discountBackground = CartModule.discountBackgroundColor
    const val discountText = CartModule.discountTextColor

    fun parseColor(light: Long, dark: Long, hex: String) = CartModule.parseColor(light, dark, hex)
}
