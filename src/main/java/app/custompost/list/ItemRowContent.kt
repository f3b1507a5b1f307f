/*
 * Draws one list row for a PostListValue: an image with an optional favourite heart, a title, a
 * rating line, prices, a status badge, a discount tag and a cart control. ItemRowContent holds the
 * item and a RelatedProductAdapter. The adapter supplies colours, typography, label pairs and the
 * listener that receives selection, favourite and cart events. The row keeps quantity and flag
 * state in remembered Compose state. It copies that state back into the item's isFlagged and
 * selectedQuantity fields when a favourite callback reports success or the quantity changes.
 * Invoking the instance composes the row through renderItem.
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.beltador.android.R
import coil.compose.rememberAsyncImagePainter
import textutils.resolveText
import theme.Palette

/**
 * Renders one post list row from a PostListValue. Colours, typography, labels and callbacks all
 * come from adapter. Calling the instance composes the row.
 */
class ItemRowContent(
    private val item: PostListValue,
    private val adapter: RelatedProductAdapter
) {
    @Composable
    operator fun invoke() {
        renderItem()
    }

    @Composable
    private fun renderItem()
    {
        // Read here during composition because CompositionLocal values can't be read inside the
        // non-composable clickable lambdas below, which use this captured instance.
        val haptic = LocalHapticFeedback.current

        // Aspect ratio comes as "width:height"
        var ratioLeft = "1"
        // Both parts default to "1", so a null or empty aspectRatio gives a 1:1 image. For "16:9"
        // the parts become "16" and "9", and later 16f / 9f ≈ 1.78 is passed to aspectRatio as
        // width over height.
        var ratioRight = "1"
        if (item.aspectRatio?.isNotEmpty() == true)
        {
            ratioLeft = item.aspectRatio!!.split(":")[0]
            ratioRight = item.aspectRatio!!.split(":")[1]
        }

        // remember has no key, so this is seeded from item.quantity when the row first enters
        // composition. After that it changes only through the cart buttons below, which also
        // decide which cart control is shown.
        val quantityState = remember { mutableStateOf(item.quantity) }
        // Only the exact value "soft_corner" rounds the image background and clip to 10dp; any
        // other value, including null, gives square corners.
        val radius = if (item.imageShape == "soft_corner") 10.0f else 0.0f

        // Padding comes before clip, so the 9dp side and bottom margin lies outside the rounded
        // clip. Clickable comes after clip, so the press ripple stays inside the rounded area. A
        // tap not taken by an inner clickable reports the item to onItemSelected and does nothing
        // when listener is null.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(adapter.getCardBackgroundColor())
                .padding(start = 9.dp, top = 0.dp, end = 9.dp, bottom = 9.dp)
                .clip(RoundedCornerShape(10.dp))
                .clickable {
                    adapter.listener?.onItemSelected(item)
                },
        ) {
            // The image column has a fixed width of 134dp and the text column takes what remains,
            // with a 1dp rounded border drawn around both.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(BorderStroke(1.dp, adapter.getBorderColor()), RoundedCornerShape(10.dp))
                    .background(adapter.getCardBackgroundColor(), RoundedCornerShape(10.dp)),
            ) {
                Column {
                    Box(
                        modifier = Modifier
                            .width(134.dp)
                            .wrapContentHeight()
                            .background(adapter.getImageBackgroundColor(), RoundedCornerShape(radius.dp)),
                    ) {
                        // Only the first tag is used as the image model and any other tags are
                        // ignored. The error painter shows the palette placeholder if Coil fails
                        // to load that model.
                        if (item.tags != null && item.tags!!.size > 0) {
                            // Crop fills the aspect-ratio box and may trim the edges, while Fit
                            // shows the whole image and may leave bands of the image background
                            // colour.
                            val contentScale = if (item.isCropped) ContentScale.Crop else ContentScale.Fit
                            val painter = rememberAsyncImagePainter(
                                model = item.tags!![0],
                                error = painterResource(Palette.placeholderImage()),
                            )
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Image(
                                    painter = painter,
                                    contentDescription = "",
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .aspectRatio((ratioLeft).toFloat() / (ratioRight).toFloat())
                                        .clip(RoundedCornerShape(radius.dp))
                                        .align(Alignment.CenterHorizontally),
                                    contentScale = contentScale,
                                )
                            }
                            // Seeded once from item.isFlagged. The handlers below set this state
                            // and the item field together, so the heart survives recomposition and
                            // a later row built from the same item starts with the same flag.
                            var isFlagged by remember { mutableStateOf(item.isFlagged) }
                            var heartRes by remember { mutableStateOf(R.drawable.ic_heart) }
                            // The red heart needs both the local state and the item field to be
                            // true; otherwise the outline heart is used.
                            if (isFlagged && item.isFlagged)
                            {
                                heartRes = R.drawable.ic_heart_red
                            }
                            else
                            {
                                heartRes = R.drawable.ic_heart
                            }
                            // The heart is drawn only for enabled items, pinned to the top-end
                            // corner of the image box with 6dp padding.
                            if (item.isEnabled) {
                                Box(
                                    modifier = Modifier
                                        .align(Alignment.TopEnd)
                                        .padding(6.dp)
                                        .clickable {
                                            // Toggles the favourite through the listener and
                                            // changes state only when the callback reports true.
                                            // With a false result or a null listener, nothing
                                            // changes. itemKey is force-unwrapped, so a null key
                                            // throws at the tap.
                                            if (!isFlagged) {
                                                val key = item.itemKey!!
                                                adapter.listener?.addToFavorites(key) { added ->
                                                    if (added) {
                                                        isFlagged = true
                                                        item.isFlagged = true
                                                    }
                                                }
                                            } else {
                                                val key = item.itemKey!!
                                                adapter.listener?.removeFromFavorites(key) { removed ->
                                                    if (removed) {
                                                        isFlagged = false
                                                        item.isFlagged = false
                                                    }
                                                }
                                            }
                                        }
                                ) {
                                    // Compose gives a tap to the innermost clickable, so this
                                    // handler runs for taps on the 22dp icon itself. The Box
                                    // handler above runs for taps on its 6dp padding ring. Both
                                    // follow the same add/remove rules.
                                    Image(
                                        painter = painterResource(heartRes),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .size(22.dp)
                                            .clickable {
                                                if (!isFlagged) {
                                                    val key = item.itemKey!!
                                                    adapter.listener?.addToFavorites(key) { added ->
                                                        if (added) {
                                                            isFlagged = true
                                                            item.isFlagged = true
                                                        }
                                                    }
                                                } else {
                                                    val key = item.itemKey!!
                                                    adapter.listener?.removeFromFavorites(key) { removed ->
                                                        if (removed) {
                                                            isFlagged = false
                                                            item.isFlagged = false
                                                        }
                                                    }
                                                }
                                            },
                                    )
                                }
                            }
                        } else {
                            // With no tags, the palette placeholder is loaded as the image model
                            // at the same aspect ratio and scaling, and no favourite heart is
                            // shown.
                            val contentScale = if (item.isCropped) ContentScale.Crop else ContentScale.Fit
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Image(
                                    painter = rememberAsyncImagePainter(Palette.placeholderImage()),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .aspectRatio((ratioLeft).toFloat() / (ratioRight).toFloat())
                                        .clip(RoundedCornerShape(radius.dp))
                                        .align(Alignment.CenterHorizontally),
                                    contentScale = contentScale,
                                )
                            }
                        }
                    }
                }

                Column {
                    // FROM_HTML_MODE_LEGACY parses the title as HTML and toString drops the
                    // markup, so "A &amp; B" becomes "A & B". A null title becomes "".
                    var titleText by remember { mutableStateOf(item.title?.let {
                        Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString()
                    } ?: "") }
                    val plainTitle = item.title?.let {
                        Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString()
                    } ?: ""
                    // Runs on every recomposition with the stripped title. Whatever the callback
                    // delivers replaces titleText, and until it is called the stripped title stays
                    // on screen.
                    resolveText(plainTitle) { titleText = it }
                    Text(
                        text = titleText,
                        modifier = Modifier
                            .padding(start = 10.dp, top = 13.dp, end = 30.dp, bottom = 0.dp),
                        color = adapter.getTitleColor(),
                        style = adapter.getTypography().titleStyle
                    )
                    Row(
                        modifier = Modifier
                            .padding(start = 10.dp, top = 5.7.dp, end = 10.dp, bottom = 0.dp),
                    ) {
                        // The first value of the label pair decides whether the 14dp star is
                        // drawn, and its second value is the text shown after the number. The
                        // number itself comes from parseDiscountPercent and is printed with
                        // toString.
                        val ratingLabel = adapter.buildRatingLabel(item)
                        val ratingValue = adapter.parseDiscountPercent(item)
                        if (ratingLabel.first)
                        {
                            Image(
                                painter = painterResource(R.drawable.ic_star),
                                contentDescription = "",
                                modifier = Modifier
                                    .width(14.dp)
                                    .height(14.dp)
                            )
                        }
                        Text(
                            text = ratingValue.toString(),
                            modifier = Modifier
                                .padding(start = 3.3.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                            color = adapter.getPriceColor(),
                            style = adapter.getTypography().captionStyle
                        )
                        Text(
                            text = ratingLabel.second,
                            modifier = Modifier
                                .padding(start = 6.7.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                                .alignByBaseline(),
                            color = adapter.getPriceColor(),
                            style = adapter.getTypography().captionStyle
                        )
                    }

                    Row(
                        modifier = Modifier
                            .padding(start = 10.dp, top = 5.7.dp, end = 10.dp, bottom = 0.dp),
                    ) {
                        // When the second label is not empty, it is shown in the price style,
                        // followed by the first label struck through in the badge colour. For
                        // ("A", "B") the row reads B then a crossed-out A. For ("A", "") only A is
                        // shown, coloured with getStrikeColor.
                        val priceLabel = adapter.buildPriceLabels(item)
                        if (priceLabel.second.isNotEmpty())
                        {
                            Text(
                                text = priceLabel.second,
                                style = adapter.getTypography().priceStyle
                            )
                            Text(
                                text = priceLabel.first,
                                modifier = Modifier
                                    .align(Alignment.CenterVertically)
                                    .padding(start = 5.3.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                                color = adapter.getBadgeColor(),
                                textDecoration = TextDecoration.LineThrough,
                                style = adapter.getTypography().labelStyle
                            )
                        }
                        else
                        {
                            Text(
                                text = priceLabel.first,
                                color = adapter.getStrikeColor(),
                                style = adapter.getTypography().priceStyle
                            )
                        }
                    }

                    // An empty badge text hides the badge. Its colour depends only on
                    // item.isSelected. The two stacked paddings add up, giving 10dp on each side
                    // horizontally and 6.7dp at the top.
                    val badgeText = adapter.pickBadgeText(item)
                    val badgeColor = if (item.isSelected) Palette.availableColor else Palette.unavailableColor
                    adapter.pickStatusColors(item).second
                    if (badgeText.isNotEmpty())
                    {
                        Text(
                            text = badgeText,
                            modifier = Modifier
                                .padding(horizontal = 6.dp, vertical = 6.dp)
                                .padding(start = 4.dp, top = 0.7.dp, end = 4.dp, bottom = 0.dp),
                            color = badgeColor,
                            style = adapter.getTypography().labelStyle
                        )
                    }
                }
            }

            // The triple supplies the background hex in first, the text-colour hex in second and
            // the label text in third. The tag is drawn only when all three are non-empty.
            val discountText = adapter.buildHtmlPrices(item).third
            val discountBackgroundHex = adapter.buildHtmlPrices(item).first
            val discountTextHex = adapter.buildHtmlPrices(item).second
            if (discountText.isNotEmpty() && discountBackgroundHex.isNotEmpty() && discountTextHex.isNotEmpty())
            {
                // A label that is exactly "%" gets a 20dp-wide tag; every other label gets 30dp.
                val discountWidth = if (discountText != "%") 30.dp else 20.dp
                // Declared after the Row inside the outer Box, so the tag draws on top of the row
                // at the Box's default top-start position, inset 13dp from the left edge.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 13.dp, vertical = 0.dp)
                        .height(27.dp)
                        .width(discountWidth),
                ) {
                    // FillBounds stretches the background drawable to the full 27dp-tall box. The
                    // tint comes from Palette.parseColor, given the background hex and
                    // Palette.discountBackground as its other two arguments.
                    Image(
                        painter = painterResource(R.drawable.ic_discount_background),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxSize(),
                        contentScale = ContentScale.FillBounds,
                        colorFilter = ColorFilter.tint(
                            Palette.parseColor(Palette.discountBackground, Palette.discountBackground, discountBackgroundHex)
                        )
                    )
                    // The 7.3dp top padding moves the single line down inside the 27dp tag. Longer
                    // labels are cut with an ellipsis rather than wrapping.
                    Text(
                        text = discountText,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(start = 4.3.dp, top = 7.3.dp, end = 4.3.dp, bottom = 0.dp),
                        color = Palette.parseColor(Palette.discountText, Palette.discountText, discountTextHex),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = adapter.getTypography().labelStyle
                    )
                }
            }
            // A quantity of 0 shows a square plus button, and any other quantity shows an 82dp
            // stepper. Both are pinned to the bottom-end corner of the outer Box.
            if (adapter.isAddToCartVisible(item))
            {
                if (quantityState.value == 0) {
                    // Padding comes before the border, so the 37dp box draws a 27 by 27dp bordered
                    // button with a 10dp gap to the right and bottom edges.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .height(37.dp)
                            .width(37.dp)
                            .padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 10.dp)
                            .border(1.dp, adapter.getAccentColor(), RoundedCornerShape(6.dp))
                            .clickable {
                                // The quantity changes only after addToCart reports success. The
                                // count then goes from 0 to 1, the listener gets onItemClick(item,
                                // 1) and selectedQuantity is stored. That state write switches
                                // this branch to the stepper on the next recomposition. A null
                                // listener is treated as a failed add, so nothing changes. A null
                                // itemKey throws at the tap.
                                val key = item.itemKey!!
                                val onCartResult: (Boolean) -> Unit = { added ->
                                    if (added) {
                                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                        quantityState.value = quantityState.value + 1
                                        adapter.listener?.onItemClick(item, quantityState.value)
                                        item.selectedQuantity = quantityState.value
                                    }
                                }
                                val listener = adapter.listener
                                if (listener != null) {
                                    listener.addToCart(key) { onCartResult(it) }
                                } else {
                                    onCartResult(false)
                                }
                            }
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_plus),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(9.dp),
                            colorFilter = ColorFilter.tint(adapter.getAccentColor())
                        )
                    }
                } else {
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .height(37.dp)
                            .width(82.dp)
                            .padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 10.dp)
                            .border(1.dp, adapter.getAccentColor(), RoundedCornerShape(6.dp))
                            .clickable {
                                // Tapping the stepper's background only vibrates. The minus and
                                // plus icons below carry their own clickables, which take taps on
                                // the icons first.
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            }
                    ) {
                        // The padding leaves a 72 by 27dp area, and the three weight(1f) children
                        // split its width into thirds of 24dp each.
                        Row(
                            modifier = Modifier
                                .fillMaxSize()
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_minus),
                                contentDescription = "",
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(start = 9.dp, top = 0.dp, end = 5.dp, bottom = 0.dp)
                                    .align(Alignment.CenterVertically)
                                    .size(10.dp)
                                    .clickable {
                                        // The guard keeps the count from going below 0. Unlike the
                                        // add button, the count changes locally without waiting
                                        // for a cart result. For 2, the count becomes 1 and
                                        // onItemClick(item, 1) is sent; for 1, it becomes 0, which
                                        // swaps the stepper back to the plus button.
                                        if (quantityState.value > 0) {
                                            quantityState.value -= 1
                                        }
                                        val quantity = quantityState.value
                                        adapter.listener?.onItemClick(item, quantity)
                                        item.selectedQuantity = quantityState.value
                                    },
                                colorFilter = ColorFilter.tint(adapter.getAccentColor())
                            )
                            // The current count is drawn between the two icons, centred in its
                            // third of the stepper.
                            Text(
                                text = quantityState.value.toString(),
                                modifier = Modifier
                                    .weight(1f)
                                    .alignByBaseline(),
                                color = adapter.getTitleColor(),
                                textAlign = TextAlign.Center,
                                style = adapter.getTypography().quantityStyle
                            )
                            Image(
                                painter = painterResource(R.drawable.ic_plus),
                                contentDescription = "",
                                modifier = Modifier
                                    .weight(1f)
                                    .align(Alignment.CenterVertically)
                                    .size(10.dp)
                                    .clickable {
                                        // The plus icon has no upper bound and no cart call. It
                                        // only increments the count, reports the new value through
                                        // onItemClick and stores it in selectedQuantity. For 3,
                                        // the count becomes 4 and onItemClick(item, 4) is sent.
                                        quantityState.value += 1
                                        val quantity = quantityState.value
                                        adapter.listener?.onItemClick(item, quantity)
                                        item.selectedQuantity = quantityState.value
                                    },
                                colorFilter = ColorFilter.tint(adapter.getAccentColor())
                            )
                        }
                    }
                }
            }
        }
    }
}
