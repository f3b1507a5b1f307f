/*
 * Binds paged PostListValue items into ComposeView rows. Each row is drawn by ProductCardContent,
 * which gets this adapter for its colours, text styles and helpers. Theme colours and the font
 * family are read once, when the adapter is built, so an existing instance does not pick up a
 * later theme switch. The private builders turn raw item fields into display strings, flags and
 * colour pairs, and the public helpers expose them under the card's names. PostDiffCallback
 * decides which rows Paging rebinds when new data arrives.
 */
package app.custompost.list

import android.content.Context
import android.text.Html
import android.view.ViewGroup
import androidx.compose.material.Typography
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.beltador.android.R
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.paging.PagingDataAdapter
import theme.CartModule
import theme.ConfigProvider
import util.DialogUtils

class PostListAdapter(
    context: Context,
    val listener: ItemActions,
    private val contentRenderer: (PostListValue, Boolean, Int) -> Unit,
) : PagingDataAdapter<PostListValue, PostListAdapter.PostViewHolder>(PostDiffCallback) {

    private val theme = CartModule.theme
    /**
     * isDark is fixed at construction and picks the dark or light variant for each colour below.
     */
    private val isDark = theme == ConfigProvider.ProviderKey.DARK

    val backgroundColor = CartModule.surface()
    val labelColor =
        if (isDark) CartModule.darkLabel else CartModule.lightLabel
    val priceColor =
        Color(if (isDark) CartModule.darkPrice else CartModule.lightPrice)
    val discountColor =
        if (isDark) CartModule.darkLabel else CartModule.lightDiscount
    val borderColor =
        Color(if (isDark) CartModule.darkBorder else CartModule.lightBorder)
    val tagColor =
        if (isDark) CartModule.darkBorder else CartModule.lightDiscount
    val shadowColor = CartModule.surface()
    /**
     * The two CartModule tones are mixed once here, and regularPriceColor wraps the result.
     */
    val dividerColor = CartModule.mix(
        CartModule.shadowTone,
        CartModule.dividerTone
    )


    /**
     * Normal, Medium and SemiBold all load the same regular font file, and only Bold loads the
     * bold file. ExtraBold, which h1 and h6 ask for, has no entry of its own.
     */
    private val fontFamily = FontFamily(
        Font(
            R.font.axiforma_regular, weight = FontWeight.Normal
        ),
        Font(
            R.font.axiforma_regular, weight = FontWeight.Medium
        ),
        Font(
            R.font.axiforma_regular, weight = FontWeight.SemiBold
        ),
        Font(
            R.font.axiforma_bold, weight = FontWeight.Bold
        )
    )


    private val textStyles = Typography(
        h1 = TextStyle(
            fontSize = 10.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = fontFamily
        ),
        h2 = TextStyle(
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fontFamily
        ),
        h3 = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily
        ),
        h4 = TextStyle(
            fontSize = 9.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily
        ),
        h5 = TextStyle(
            fontSize = 10.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamily
        ),
        h6 = TextStyle(
            fontSize = 12.sp, fontWeight = FontWeight.ExtraBold, fontFamily = fontFamily
        )
    )

    /**
     * Returns true only when all of these hold: cartLabel is not exactly "Out of stock", quantity
     * is non-zero, shippingNote equals "simple", the item is purchasable and it is not hidden.
     * Example: quantity 3, cartLabel "Add to cart", shippingNote "simple", purchasable and not
     * hidden gives true, while the same item with quantity 0 gives false. The inputs are first
     * joined with " :: " and passed to DialogUtils.log.
     */
    private fun isCartVisible(product: PostListValue): Boolean {
        val cartButtonText = product.cartLabel
        val stockQuantity = product.quantity
        val isInStock = cartButtonText != "Out of stock"
        val isValidProduct = stockQuantity != 0 && isInStock
        val purchase = product.shippingNote
        val message =
            "$cartButtonText :: $stockQuantity :: $purchase :: ${product.purchasable} :: ${product.hidden}"
        DialogUtils.log("ValueOfCartVisibility", message)
        return isValidProduct && product.shippingNote.isNotEmpty() && product.shippingNote == "simple" && product.purchasable && !product.hidden
    }

    /**
     * Returns (main, suffix, percent). Without options all three are empty. With options, main and
     * suffix come from priceLabel and suffix, and percent stays a bare "%" unless percent mode is
     * on and percentText is a non-zero integer. Example: percentMode 1 with percentText "15" gives
     * "15%", while percentText "0" leaves "%".
     */
    private fun buildQuantityLabel(item: PostListValue): Triple<String, String, String> {
        val mainLabel: String
        val suffixLabel: String
        var percentLabel= ""

        if (item.hasOptions) {
            mainLabel = item.priceLabel
            percentLabel= "%"

            // The percent value is shown only in percentage mode and when it is non-zero
            val showPercentLabel = item.percentMode != 0
            suffixLabel = item.suffix

            // The && chain stops before toInt when percentText is empty. Any other text that is
            // not an integer makes toInt throw NumberFormatException.
            if (showPercentLabel && item.percentText.isNotEmpty() && item.percentText.toInt() != 0) {
                percentLabel= "${item.percentText}%"
            }
        } else {
            mainLabel = ""
            suffixLabel = ""
        }

        return Triple(mainLabel, suffixLabel, percentLabel)
    }

    /**
     * Returns (first line, discount line). When discountText is set, a non-zero price together
     * with showStrikePrice puts strikePrice first and discountText second. Otherwise discountText
     * goes first and the second line is empty. When discountText is empty, strikePrice, if any, is
     * the only line. Example: priceText "80", showStrikePrice true, strikePrice "100" and
     * discountText "80" give strikePrice first and the discount second.
     */
    private fun buildPriceLabels(item: PostListValue): Pair<String, String> {

        // Empty or unparseable priceText counts as 0, which moves the discount text into the first
        // line.
        val price = item.priceText.toFloatOrNull() ?: 0f
        val originalPrice = item.originalPrice.toFloatOrNull()
        val strikePrice = item.strikePrice
        val discount = item.discountText
        var firstLine = Html.fromHtml("", Html.FROM_HTML_MODE_COMPACT)
        var discountText = Html.fromHtml("", Html.FROM_HTML_MODE_COMPACT)

        if (discount.isNotEmpty()) {
          if (price != 0f && item.showStrikePrice) {
                firstLine =
                    Html.fromHtml(
                        "<s><font color='#a1a1a1'>${strikePrice}</font></s>",
                        Html.FROM_HTML_MODE_COMPACT
                    )
                discountText = Html.fromHtml(
                    "<font color='#000000'> $discount</font>",
                    Html.FROM_HTML_MODE_COMPACT
                )
            } else {
                firstLine =
                    Html.fromHtml(
                        "<font color='#000000'> $discount</font>",
                        Html.FROM_HTML_MODE_COMPACT
                    )
            }

        } else {
            if (item.strikePrice.isNotEmpty()) {
                firstLine =
                    Html.fromHtml(
                        "<font color='#000000'>${strikePrice}</font>",
                        Html.FROM_HTML_MODE_COMPACT
                    )
            }
        }
        // toString on each Spanned keeps only the characters, so the strike and colour markup
        // never reach the caller as spans.
        return Pair(
            Html.fromHtml(firstLine.toString(), Html.FROM_HTML_MODE_COMPACT).toString(),
            Html.fromHtml(discountText.toString(), Html.FROM_HTML_MODE_COMPACT).toString()
        )
    }

    /**
     * Returns (visible, text). A hidden badge gives (false, ""), and a shown one gives the count
     * in brackets. Example: reviewCount 12 gives (true, "(12)"), and 0 gives (true, "(0)").
     */
    private fun buildReviewBadge(item: PostListValue): Pair<Boolean, String> {
        val showReview = item.showRating
        val reviewCount = item.reviewCount.toString()

        return if (showReview) {
            if (reviewCount.isNotEmpty()) {
                Pair(true, "(${item.reviewCount})")
            } else {
                Pair(true, "")
            }
        } else {
            Pair(false, "")
        }
    }

    /**
     * Reads discountPercent, the field that the item's averageRating alias writes. "4.5" gives
     * 4.5f and "" gives 0f, and any other text that is not a number makes toFloat throw.
     */
    private fun parseDiscountPercent(item: PostListValue): Float {
        return if (item.discountPercent.isNotEmpty()) {
            item.discountPercent.toFloat()
        } else {
            0f
        }
    }

    /**
     * Returns (text colour, background colour) in that order, chosen by item.selected.
     */
    private fun buildStatusColors(item: PostListValue): Pair<String, String> {
        val bgColor = if (item.selected) "#eefff4" else "#fff1f2"
        val txtColor = if (item.selected) "#58D16C" else "#ff0000"
        return Pair(txtColor, bgColor)
    }

    /**
     * Returns cartLabel only when titleMode is 1 and the label is non-empty; every other case
     * gives an empty title.
     */
    private fun getDisplayTitle(item: PostListValue): String {
        return when {
            item.titleMode == 1 && item.cartLabel.isNotEmpty() -> {
                item.cartLabel.toString()
            }
            else -> {
                ""
            }
        }
    }

    /** The card's colours. */
    val cardBackgroundColor = Color(backgroundColor)
    val imageBackgroundColor = Color(shadowColor)
    val titleColor = Color(labelColor)
    val ratingColor = Color(labelColor)
    /**
     * Regular prices use the mixed divider tone, while accentColor reuses the themed price colour.
     */
    val regularPriceColor = Color(dividerColor)
    val accentColor = priceColor

    /** The card's text styles, from [textStyles]. */
    class CardTypography(val title: TextStyle, val small: TextStyle, val price: TextStyle, val caption: TextStyle, val body: TextStyle)

    /**
     * title is 12sp normal, small 9sp normal, price 10sp bold, caption 10sp semibold and body 12sp
     * extra bold.
     */
    val typography = CardTypography(textStyles.h3, textStyles.h4, textStyles.h5, textStyles.h2, textStyles.h6)

    /** The card's helpers, under the names it calls them. */
    fun ratingInfo(item: PostListValue) = buildReviewBadge(item)
    /**
     * Despite the name, this parses item.discountPercent, which the item exposes as averageRating.
     */
    fun averageRating(item: PostListValue) = parseDiscountPercent(item)
    fun priceInfo(item: PostListValue) = buildPriceLabels(item)
    /**
     * Returns the item's stockStatus text, but only when stockLabelMode is 1, because both aliases
     * map to the fields getDisplayTitle checks.
     */
    fun stockText(item: PostListValue) = getDisplayTitle(item)
    fun stockInfo(item: PostListValue) = buildStatusColors(item)
    fun discountInfo(item: PostListValue) = buildQuantityLabel(item)
    /**
     * Follows every condition of isCartVisible, including the logging it does on each call.
     */
    fun showCartButton(item: PostListValue) = isCartVisible(item)

    /** A post was chosen: the renderer gets it, selected, with its row. */
    @JvmField val onPostSelected: (PostListValue) -> Unit = { contentRenderer(it, true, snapshot().indexOf(it)) }

    /**
     * Each row's view is a ComposeView whose content is set again on every bind.
     */
    class PostViewHolder(val composeView: ComposeView) : RecyclerView.ViewHolder(composeView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        val composeView = ComposeView(parent.context)
        return PostViewHolder(composeView)
    }

    /**
     * getItem gives null for a placeholder, and the cast then throws, so the item at position must
     * already be loaded.
     */
    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        val item = getItem(position) as PostListValue

        // Calling setContent on every bind replaces whatever card a recycled ComposeView showed
        // before.
        holder.composeView.setContent {
            ProductCardContent(
                item = item,
                adapter = this
            ).Content()
        }
    }

    /**
     * Rows match by itemKey, and two null keys count as the same row. Contents are compared with
     * ==, which for PostListValue is identity. So a field changed on the same instance counts as
     * unchanged, and a new instance with equal fields counts as changed.
     */
    object PostDiffCallback : DiffUtil.ItemCallback<PostListValue>() {
        override fun areItemsTheSame(old: PostListValue, new: PostListValue): Boolean =
            old.itemKey == new.itemKey
        override fun areContentsTheSame(old: PostListValue, new: PostListValue): Boolean = old == new
    }
}
