/*
 * Draws one product card in Jetpack Compose. It has a fixed-width image column with an optional
 * wishlist heart, a text column with title, rating, price and stock, and a discount badge and cart
 * control layered over the card. Layout choices come from item, while colours, typography and
 * formatted strings come from adapter helpers such as priceInfo, ratingInfo, stockInfo and
 * discountInfo. Cart quantity and wishlist state live in remembered Compose state seeded from item
 * on first composition. Each tap updates that state and reports to adapter.listener; quantity
 * changes are also written back to item.selectedQuantity.
 */
package app.custompost.list

import android.text.Html
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.CartModule as AppTheme
import app.util.DialogUtils
import app.beltador.android.R
import coil.compose.rememberAsyncImagePainter

/**
 * Renders one product card for item, taking colours, typography, text helpers and callbacks from
 * adapter; every user action goes through adapter.listener, so with no listener set the card still
 * draws but taps do nothing.
 */
class ProductCardContent(
    private val item: PostListValue,
    private val adapter: PostListAdapter,
)  {
    @Composable
    fun Content() {
        // Read here during composition because the click lambdas below are not composable and
        // cannot read composition locals themselves; they reuse this captured instance.
        val haptic = LocalHapticFeedback.current

        // The label holds the image ratio as "height:width"
        val ratioLabel = item.priceLabel
        // A null or empty label gives an empty list, so both parts fall back to "1" and the image
        // gets a ratio of 1. For "4:3" the parts are "4" and "3", and the value passed to
        // aspectRatio (width over height) is 3 / 4 = 0.75.
        val ratioParts = when {
            ratioLabel.isNullOrEmpty() -> emptyList()
            else -> ratioLabel.split(":")
        }
        // Both parts are later converted with toFloat, so a label part that is not a number makes
        // composition throw; the "1" fallbacks only cover missing parts.
        val imageHeight = ratioParts.getOrNull(0) ?: "1"
        val imageWidth = ratioParts.getOrNull(1) ?: "1"

        // Seeded from item.cartQuantity only on first composition; after that the card keeps its
        // own count and changes flow outwards through the listener and item.selectedQuantity, not
        // back in from item.
        val quantity = remember {
            mutableStateOf(item.cartQuantity)
        }

        // Radius in dp for the image background and clip: 10 for "soft_corner" and 0 (square) for
        // any other shape value, including null.
        var corners = 0f
        if (item.imageShape == "soft_corner") {
            corners = 10f
        }

        // Padding is applied before clip and clickable, so the card background also fills the 9 dp
        // margin, while the tap area and ripple stay inside the rounded 10 dp shape. Later
        // children of this Box draw on top of the Row, which is how the discount badge and cart
        // control overlay the card.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(adapter.cardBackgroundColor)
                .padding(start = 9.dp, end = 9.dp, bottom = 9.dp)
                .clip(RoundedCornerShape(10.dp))
                .clickable {
                    // Tapping anywhere on the card not covered by an inner clickable (heart, cart
                    // control) opens the product; with no listener the tap is ignored.
                    adapter.listener?.onOpenProduct(item)
                }
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(BorderStroke(1.dp, adapter.borderColor), RoundedCornerShape(10.dp))
                    .background(Color.White, RoundedCornerShape(10.dp))
            ) {
                Column {
                    // Fixed 134 dp wide; its height follows the image's aspect ratio, so the label
                    // decides how tall the whole card is.
                    Box(
                        modifier = Modifier
                            .width(134.dp)
                            .wrapContentHeight()
                            .background(adapter.imageBackgroundColor, RoundedCornerShape(corners.dp))
                    ) {
                        val images = item.images
                        // Only the first image is shown. Its localPath is loaded asynchronously,
                        // and the theme placeholder appears if loading fails. With no images the
                        // else branch shows the placeholder directly and no wishlist heart is
                        // drawn.
                        if (images != null && images.size > 0) {
                            val contentScale = if (item.cropImage) ContentScale.Crop else ContentScale.Fit
                            val painter = rememberAsyncImagePainter(
                                model = images[0].localPath,
                                error = painterResource(AppTheme.placeholderImage())
                            )
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Image(
                                    painter = painter,
                                    contentDescription = "",
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .aspectRatio(imageWidth.toFloat() / imageHeight.toFloat())
                                        .clip(RoundedCornerShape(corners.dp))
                                        .align(Alignment.CenterHorizontally),
                                    contentScale = contentScale
                                )
                            }

                            // Local wishlist flag, seeded once from item.isFlagged(); the add and
                            // remove callbacks below receive this state so the heart can change
                            // without item being recreated.
                            val wishlisted = remember {
                                mutableStateOf(item.isFlagged())
                            }
                            val heartIcon = remember {
                                mutableStateOf(R.drawable.ic_heart)
                            }
                            DialogUtils.log("Base Library", "data.isWishListed - ${item.isFlagged()} && isWishListed.value - ${wishlisted.value}")
                            // The heart is red only when both the item and the local state say
                            // flagged. For example, if the local state is true but
                            // item.isFlagged() is false, the grey heart is shown.
                            if (item.isFlagged() && wishlisted.value) {
                                heartIcon.value = R.drawable.ic_heart_red
                            } else {
                                heartIcon.value = R.drawable.ic_heart
                            }
                            // The heart appears only for enabled items; disabled items show the
                            // image without any wishlist control.
                            if (item.isEnabled()) {
                                Box(
                                    modifier = Modifier
                                        .align(Alignment.TopEnd)
                                        .padding(6.dp)
                                        .clickable {
                                            // The local flag picks the request: not flagged asks
                                            // the listener to add, flagged asks it to remove.
                                            // postId is force-unwrapped, so an enabled item shown
                                            // with images must carry a non-null postId or the tap
                                            // throws.
                                            if (!wishlisted.value) {
                                                val postId = item.postId!!
                                                adapter.listener?.onAddToWishlist(postId) {
                                                    // The listener's result is passed to a
                                                    // ToggleFlagOnChange built around the local state
                                                    // and item; the remove path uses ToggleFlagAction in
                                                    // the same way.
                                                    ToggleFlagOnChange(wishlisted, item)(it)
                                                }
                                            } else {
                                                val postId = item.postId!!
                                                adapter.listener?.onRemoveFromWishlist(postId) {
                                                    ToggleFlagAction(wishlisted, item)(it)
                                                }
                                            }
                                        }
                                ) {
                                    Image(
                                        painter = painterResource(heartIcon.value),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .size(22.dp)
                                            .clickable {
                                                // Same add-or-remove choice as on the surrounding
                                                // Box, attached to the 22 dp icon itself, so a tap
                                                // on the icon takes this path and a tap on the
                                                // padding around it takes the Box's.
                                                if (!wishlisted.value) {
                                                    val postId = item.postId!!
                                                    adapter.listener?.onAddToWishlist(postId) {
                                                        ToggleFlagOnChange(wishlisted, item)(it)
                                                    }
                                                } else {
                                                    val postId = item.postId!!
                                                    adapter.listener?.onRemoveFromWishlist(postId) {
                                                        ToggleFlagAction(wishlisted, item)(it)
                                                    }
                                                }
                                            }
                                    )
                                }
                            }
                        } else {
                            // Placeholder branch: it keeps the same width, ratio, corners and crop
                            // rule as a real image, so cards with and without images line up.
                            val contentScale = if (item.cropImage) ContentScale.Crop else ContentScale.Fit
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Image(
                                    painter = rememberAsyncImagePainter(AppTheme.placeholderImage()),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .aspectRatio(imageWidth.toFloat() / imageHeight.toFloat())
                                        .clip(RoundedCornerShape(corners.dp))
                                        .align(Alignment.CenterHorizontally),
                                    contentScale = contentScale
                                )
                            }
                        }
                    }
                }
                Column {
                    // Holds the plain-text title. FROM_HTML_MODE_LEGACY parses the HTML
                    // description and toString drops the markup, so "<b>Tea</b>" becomes "Tea". A
                    // null description gives an empty title.
                    var description by remember {
                        mutableStateOf(item.description?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString() } ?: "")
                    }
                    val descriptionText = item.description?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString() } ?: ""
                    // Any text resolveText hands to the callback replaces the displayed title and
                    // triggers recomposition; until then the plain description is shown.
                    DialogUtils.resolveText(descriptionText) { description = it }

                    Text(
                        text = description,
                        modifier = Modifier.padding(start = 10.dp, top = 13.dp, end = 30.dp),
                        color = adapter.titleColor,
                        style = adapter.typography.title
                    )

                    Row(modifier = Modifier.padding(start = 10.dp, top = 5.7.dp, end = 10.dp)) {
                        // ratingInfo yields a pair: first decides whether the star icon is drawn,
                        // second is text shown after the average rating.
                        val rating = adapter.ratingInfo(item)
                        val averageRating = adapter.averageRating(item)
                        if (rating.first) {
                            Image(
                                painter = painterResource(R.drawable.ic_star),
                                contentDescription = "",
                                modifier = Modifier
                                    .width(14.dp)
                                    .height(14.dp)
                            )
                        }
                        Text(
                            text = averageRating.toString(),
                            modifier = Modifier.padding(start = 3.3.dp),
                            color = adapter.ratingColor,
                            style = adapter.typography.small
                        )
                        Text(
                            text = rating.second,
                            modifier = Modifier
                                .padding(start = 6.7.dp)
                                .align(Alignment.CenterVertically),
                            color = adapter.ratingColor,
                            style = adapter.typography.small
                        )
                    }

                    Row(modifier = Modifier.padding(start = 10.dp, top = 5.7.dp, end = 10.dp)) {
                        // priceInfo yields the regular price first and the sale price second; an
                        // empty second means no sale, and only the regular price is shown in the
                        // accent price colour.
                        val price = adapter.priceInfo(item)
                        // A sale price is shown next to the struck-through regular price
                        if (price.second.isNotEmpty()) {
                            Text(
                                text = price.second,
                                style = adapter.typography.price
                            )
                            Text(
                                text = price.first,
                                modifier = Modifier
                                    .align(Alignment.CenterVertically)
                                    .padding(start = 5.3.dp),
                                color = adapter.regularPriceColor,
                                textDecoration = TextDecoration.LineThrough,
                                style = adapter.typography.caption
                            )
                        } else {
                            Text(
                                text = price.first,
                                color = adapter.priceColor,
                                style = adapter.typography.price
                            )
                        }
                    }

                    val stockText = adapter.stockText(item)
                    // Colour depends only on item.inStock, while the wording comes from
                    // adapter.stockText; an empty text hides the line entirely.
                    val stockColor = if (item.inStock) AppTheme.inStockColor else AppTheme.outOfStockColor
                    val stockLabel = adapter.stockInfo(item).second
                    if (stockText.isNotEmpty()) {
                        // Two padding modifiers stack, giving 10 dp on each side horizontally, 6.7
                        // dp on top and 6 dp below.
                        Text(
                            text = stockText,
                            modifier = Modifier
                                .padding(horizontal = 6.dp, vertical = 6.dp)
                                .padding(start = 4.dp, top = 0.7.dp, end = 4.dp),
                            color = stockColor,
                            style = adapter.typography.caption
                        )
                    }
                }
            }

            // discountInfo yields background colour, text colour and label in that order. The
            // badge is drawn only when all three are non-empty, and it sits at the Box's default
            // top-start corner over the image.
            val discountText = adapter.discountInfo(item).third
            val discountBackground = adapter.discountInfo(item).first
            val discountColor = adapter.discountInfo(item).second
            if (discountText.isNotEmpty() && discountBackground.isNotEmpty() && discountColor.isNotEmpty()) {
                // A label of exactly "%" gets a narrower 20 dp badge; any other label, such as
                // "15%", gets 30 dp.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 13.dp, vertical = 0.dp)
                        .height(27.dp)
                        .width(if (discountText != "%") 30.dp else 20.dp)
                ) {
                    // FillBounds stretches the badge shape to the box, and the tint is the colour
                    // AppTheme.parseColor gives for the background string, with the theme discount
                    // background colour passed as the other two arguments.
                    Image(
                        painter = painterResource(R.drawable.ic_discount_background),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds,
                        colorFilter = ColorFilter.tint(
                            AppTheme.parseColor(AppTheme.discountBackgroundColor, AppTheme.discountBackgroundColor, discountBackground)
                        )
                    )
                    Text(
                        text = discountText,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(start = 4.3.dp, top = 7.3.dp, end = 4.3.dp),
                        color = AppTheme.parseColor(AppTheme.discountTextColor, AppTheme.discountTextColor, discountColor),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = adapter.typography.caption
                    )
                }
            }

            // The cart control is pinned to the card's bottom-right corner and its shape follows
            // quantity: 0 gives the 37 dp add button, any positive count gives the 82 dp stepper.
            if (adapter.showCartButton(item)) {
                // A single add button until the product is in the cart, then a quantity stepper
                if (quantity.value == 0) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .height(37.dp)
                            .width(37.dp)
                            .padding(end = 10.dp, bottom = 10.dp)
                            .border(1.dp, adapter.accentColor, RoundedCornerShape(6.dp))
                            .clickable {
                                // The state is updated first, so the listener and
                                // item.selectedQuantity both receive the new count. Going from 0
                                // to 1 also swaps this button for the stepper on the next
                                // recomposition.
                                quantity.value = quantity.value + 1
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                adapter.listener?.onQuantityChanged(item, quantity.value)
                                item.selectedQuantity = quantity.value
                            }
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_plus),
                            contentDescription = "",
                            modifier = Modifier.padding(9.dp),
                            colorFilter = ColorFilter.tint(adapter.accentColor)
                        )
                    }
                } else {
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .height(37.dp)
                            .width(82.dp)
                            .padding(end = 10.dp, bottom = 10.dp)
                            .border(1.dp, adapter.accentColor, RoundedCornerShape(6.dp))
                            .clickable {
                                // The stepper's border box only plays haptic feedback; the count
                                // changes come from the minus and plus icons inside it, which take
                                // taps within their own bounds.
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            }
                    ) {
                        Row(modifier = Modifier.fillMaxSize()) {
                            Image(
                                painter = painterResource(R.drawable.ic_minus),
                                contentDescription = "",
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(start = 9.dp, end = 5.dp)
                                    .align(Alignment.CenterVertically)
                                    .size(10.dp)
                                    .clickable {
                                        // The guard keeps the count from going below 0. From 1, a
                                        // tap gives 0, the listener is told 0 and the card
                                        // switches back to the single add button.
                                        if (quantity.value > 0) {
                                            quantity.value = quantity.value - 1
                                        }
                                        // The listener and item are updated even when the count
                                        // was already 0 and did not change, so they can receive
                                        // the same value again.
                                        adapter.listener?.onQuantityChanged(item, quantity.value)
                                        item.selectedQuantity = quantity.value
                                    },
                                colorFilter = ColorFilter.tint(adapter.accentColor)
                            )
                            Text(
                                text = quantity.value.toString(),
                                modifier = Modifier
                                    .weight(1f)
                                    .align(Alignment.CenterVertically),
                                color = adapter.titleColor,
                                textAlign = TextAlign.Center,
                                style = adapter.typography.body
                            )
                            Image(
                                painter = painterResource(R.drawable.ic_plus),
                                contentDescription = "",
                                modifier = Modifier
                                    .weight(1f)
                                    .align(Alignment.CenterVertically)
                                    .size(10.dp)
                                    .clickable {
                                        // Unlike the standalone add button, this increment plays
                                        // no haptic feedback of its own. There is no upper bound,
                                        // so 3 becomes 4 and is reported as usual.
                                        quantity.value = quantity.value + 1
                                        adapter.listener?.onQuantityChanged(item, quantity.value)
                                        item.selectedQuantity = quantity.value
                                    },
                                colorFilter = ColorFilter.tint(adapter.accentColor)
                            )
                        }
                    }
                }
            }
        }
    }
}
