/*
 * Feeds a RecyclerView of products in which each row is a ComposeView hosting a Compose card.
 * Colours and text styles are chosen once, in init, from CartModule's theme. The companion helpers
 * turn a PostListValue into the strings, flags and colour pairs the card draws. onBindViewHolder
 * sets each row's content to ItemRowContent keyed on its item; that card reads the adapter's
 * styles, items and onItemSelected, and sends image paging, cart and open requests to listener.
 * Each checkbox change is reported through onItemSelected with the item's index in items.
 */
package app.custompost.list

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Typography
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ProductDetailFragment
import app.config.CartModule
import theme.ConfigProvider.ProviderKey as ThemeType
import app.util.DialogUtils
import app.beltador.android.R
import coil.compose.AsyncImage
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * items is read by position on every bind and searched by id when a checkbox changes. The listener
 * parameter is typed as the fragment but stored in an ItemActions? field, so that fragment must
 * implement ItemActions.
 */
class RelatedProductAdapter(
    context: Context,
    listener: ProductDetailFragment,
    private val items: ArrayList<PostListValue>,
    private val onItemSelected: (PostListValue, Boolean, Int) -> Unit

    ) : RecyclerView.Adapter<RelatedProductAdapter.ProductViewHolder>() {


    /**
     * The colour fields hold packed ARGB Longs that Color(Long) unpacks in the getters below; they
     * are set only in init, so a later theme change in CartModule does not reach an adapter that
     * already exists.
     */
    private var backgroundColor: Long
    private var titleColor: Long
    private var subtitleColor: Long
    private var priceColor: Long
    private var strikeColor: Long
    /**
     * Exposed through getAccentColor, not under its own name.
     */
    private var discountColor: Long
    private var badgeColor: Long
    /**
     * Set from a blend of CartModule's two gradient ends rather than from the theme.
     */
    private var ratingColor: Long
    /**
     * Public and nullable: every call site uses ?., so clearing it silently stops image paging
     * requests, cart taps and row opens.
     */
    var listener: ItemActions? = null
    /**
     * Built once in init; ItemRowContent reads it directly, since the companion can reach the
     * outer class's private members.
     */
    private val styles: Typography


    init {
        // The fragment passed in becomes the first listener; callers may replace it later through
        // the public field.
        this.listener = listener
        backgroundColor = CartModule.accent()
        // Each themed colour takes its first value only when CartModule.theme equals
        // ThemeType.DARK; any other theme gets the second value.
        titleColor = if (CartModule.theme == ThemeType.DARK) CartModule.textLight else CartModule.textDark
        subtitleColor = if (CartModule.theme == ThemeType.DARK) CartModule.mutedLight else CartModule.mutedDark
        // In the non-dark theme, prices take accentLight rather than a text colour.
        priceColor = if (CartModule.theme == ThemeType.DARK) CartModule.textLight else CartModule.accentLight
        strikeColor = if (CartModule.theme == ThemeType.DARK) CartModule.highlightDark else CartModule.highlightLight
        discountColor = if (CartModule.theme == ThemeType.DARK) CartModule.highlightDark else CartModule.accentLight
        badgeColor = CartModule.accent()
        // Unlike the other colours, this one does not depend on the theme.
        ratingColor = CartModule.blend(CartModule.gradientStart, CartModule.gradientEnd)

        // Normal, Medium and SemiBold all map to the same regular font file; only Bold has its own
        // file. ExtraBold styles below have no exact face, so Compose picks one of these four.
        val fontFamily = FontFamily(
            Font(R.font.axiforma_regular, FontWeight.Normal),
            Font(R.font.axiforma_regular, FontWeight.Medium),
            Font(R.font.axiforma_regular, FontWeight.SemiBold),
            Font(R.font.axiforma_bold, FontWeight.Bold)
        )

        // Only h1 to h6 are set; the other Typography slots keep Material defaults. Sizes: h1, h2
        // and h5 are 10sp, h3 and h6 are 12sp, h4 is 9sp.
        styles = Typography(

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
                fontFamily = fontFamily,
                fontWeight = FontWeight.Normal
            ),
            h4 = TextStyle(
                fontSize = 9.sp,
                fontFamily = fontFamily,
                fontWeight = FontWeight.Normal
            ),
            h5 = TextStyle(
                fontSize = 10.sp,
                fontFamily = fontFamily,
                fontWeight = FontWeight.Bold
            ),
            h6 = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = fontFamily
            ),

            )
    }

    // ViewHolder that holds ComposeView
    class ProductViewHolder(val composeView: ComposeView) : RecyclerView.ViewHolder(composeView)

    /** The post row's (ItemRowContent's) colours, text styles and helpers, from this adapter's. */
    fun getCardBackgroundColor() = Color(backgroundColor)
    /**
     * The only colour here that ignores the theme.
     */
    fun getBorderColor() = Color.LightGray
    fun getImageBackgroundColor() = Color(backgroundColor)
    fun getTitleColor() = Color(titleColor)
    fun getPriceColor() = Color(priceColor)
    fun getBadgeColor() = Color(badgeColor)
    fun getStrikeColor() = Color(strikeColor)
    /**
     * Returns discountColor, so in the non-dark theme it matches the price colour (both
     * accentLight).
     */
    fun getAccentColor() = Color(discountColor)

    /**
     * Groups the five text roles a row needs, so callers take them from one call instead of
     * reading Typography slots.
     */
    class RowTypography(val titleStyle: TextStyle, val captionStyle: TextStyle, val priceStyle: TextStyle, val labelStyle: TextStyle, val quantityStyle: TextStyle)

    /**
     * Maps roles to slots: title and quantity both use h6 (12sp ExtraBold), caption h4 (9sp
     * Normal), price h5 (10sp Bold) and label h2 (10sp SemiBold).
     */
    fun getTypography() = RowTypography(styles.h6, styles.h4, styles.h5, styles.h2, styles.h6)

    /**
     * These wrappers pass this adapter to the companion helpers; the helpers accept it but compute
     * only from the product.
     */
    fun buildRatingLabel(item: PostListValue) = ratings(item, this)
    /**
     * Returns ratingValue's parsed average rating, so it throws on the same input that ratingValue
     * does.
     */
    fun parseDiscountPercent(item: PostListValue) = ratingValue(item, this)
    fun buildPriceLabels(item: PostListValue) = priceLines(item, this)
    fun pickBadgeText(item: PostListValue) = stockText(item, this)
    fun buildHtmlPrices(item: PostListValue) = priceAndDiscount(item, this)
    /**
     * The two-argument call resolves to the companion overload, not back to this member, so there
     * is no recursion; the same holds on the next line.
     */
    fun pickStatusColors(item: PostListValue) = pickStatusColors(item, this)
    fun isAddToCartVisible(item: PostListValue) = isAddToCartVisible(item, this)

    /**
     * Reads the live size of the caller's list, so any change to items must be followed by a
     * RecyclerView notify call before the next bind.
     */
    override fun getItemCount(): Int =
        items.size

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        // Logs on every bind, so scrolling a long list writes one line per row shown.
        DialogUtils.log("Base Library", "List size inside the adapter of related products is ----------------" + items.size)
        // position comes from RecyclerView; if items shrank without a notify call, this index
        // throws.
        val item = items[position]
        // The lambda looks up list[index] when clicked, not when bound, and opens it through
        // listener; a null listener ignores the click.
        holder.composeView.setOnClickListener(adapters.ImageClickListener({ index: Int, list: ArrayList<PostListValue> -> listener?.onOpenProduct(list[index]) }, position, items))
        // setContent replaces whatever composition the recycled view held before with the card for
        // this position.
        holder.composeView.setContent {
            // Keyed on the item: a row rebound to another product remembers nothing of the last.
            key(item) {
                // Passing the adapter gives the card access to styles, listener, items and
                // onItemSelected.
                ItemRowContent(
                    product = item,
                    adapter = this
                )
            }
        }
    }

    /**
     * viewType is ignored: every row uses the same ComposeView holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val composeView = ComposeView(parent.context).apply {
            // Width fills the RecyclerView while height wraps, so each row is as tall as its card
            // measures.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return ProductViewHolder(composeView)
    }

    /**
     * Display helpers that ItemRowContent calls on every composition; isAddToCartVisible also logs
     * each time it runs.
     */
    companion object {

        /**
         * All checks must pass. For example, productId 12, stockStatus "In stock", productType
         * "simple", purchasable true and cartDisabled false gives true; the same product with type
         * "variable" or an empty stockStatus gives false.
         */
        fun isAddToCartVisible(product: PostListValue, adapter: RelatedProductAdapter): Boolean {
            DialogUtils.log(
                "ValueOfCartVisibility",
                product.title + " ->>>>>>>>> " + product.stockStatus + " :: " + product.productId + " :: " + product.productType + " :: " + product.purchasable + " :: " + product.cartDisabled
            )
            var visible = false
            // The out-of-stock test is an exact, case-sensitive match, so "out of stock" or
            // another label does not hide the button.
            if (product.productId != 0 && product.stockStatus.isNotEmpty() && product.stockStatus != "Out of stock") {
                val type = product.productType
                if (!type.isNullOrEmpty() && product.productType == "simple" && product.purchasable && !product.cartDisabled) {
                    visible = true
                }
            }
            return visible
        }

        // Current price, regular price and the discount label
        fun priceAndDiscount(product: PostListValue, adapter: RelatedProductAdapter): Triple<String, String, String> {
            val price: String
            val regular: String
            var discount: String
            // With showPrices off, all three strings are empty, so the discount passed on to
            // PriceCard is "" rather than a bare "%".
            if (product.showPrices) {
                price = product.currentPrice
                discount = "%"
                regular = product.regularPrice
                // A bare "%" is returned when no discount applies. Once discountMode is nonzero
                // and percentText is non-empty, it must parse as an Int or toInt throws. For
                // example, "15" gives "15%" and "12.5" throws.
                if (product.discountMode != 0 && product.percentText.isNotEmpty() && product.percentText.toInt() != 0) {
                    discount = product.percentText + "%"
                }
            } else {
                price = ""
                regular = ""
                discount = ""
            }
            // Order is (current, regular, discount); ItemRowContent destructures it in that order.
            return Triple(price, regular, discount)
        }

        // Plain text of the first and second price line, built through HTML markup
        fun priceLines(product: PostListValue, adapter: RelatedProductAdapter): Pair<String, String> {
            // A missing or non-numeric sale amount becomes 0, which sends a sale into the
            // single-line branch below.
            val salePriceValue = product.salePriceAmount.toFloatOrNull() ?: 0.0f
            val regularPriceValue = product.regularPriceAmount.toFloatOrNull() ?: 0.0f
            val regularText = product.regularPriceText
            val saleText = product.salePriceText
            // Both lines start empty, so any line not set below comes back as "".
            var first: Spanned = Html.fromHtml("", Html.FROM_HTML_MODE_COMPACT)
            var second: Spanned = Html.fromHtml("", Html.FROM_HTML_MODE_COMPACT)
            // Sale text takes priority over regular text. For example, sale text "$8", regular
            // text "$10", amount "8" and onSale true give the regular text on the first line and
            // the sale text on the second; with onSale false, only the sale text appears, on the
            // first line.
            if (!product.salePriceText.isNullOrEmpty()) {
                if (salePriceValue != 0.0f && product.onSale) {
                    first = Html.fromHtml("<s><font color='#a1a1a1'>" + regularText + "</font></s>", Html.FROM_HTML_MODE_COMPACT)
                    second = Html.fromHtml("<font color='#000000'> " + saleText + "</font>", Html.FROM_HTML_MODE_COMPACT)
                } else {
                    first = Html.fromHtml("<font color='#000000'> " + saleText + "</font>", Html.FROM_HTML_MODE_COMPACT)
                }
            } else if (product.regularPriceText.isNotEmpty()) {
                first = Html.fromHtml("<font color='#000000'>" + regularText + "</font>", Html.FROM_HTML_MODE_COMPACT)
            }
            // Each line is parsed as HTML twice, and toString keeps only the text, so the grey,
            // black and strike markup never reaches the caller. Entities decode twice: "&amp;lt;"
            // comes back as "<".
            return Pair(
                Html.fromHtml(first.toString(), Html.FROM_HTML_MODE_COMPACT).toString(),
                Html.fromHtml(second.toString(), Html.FROM_HTML_MODE_COMPACT).toString()
            )
        }

        /**
         * Returns whether to show a rating and its count label. For example, showRating true with
         * ratingCount 4 gives (true, "(4)"); showRating false gives (false, "").
         */
        fun ratings(product: PostListValue, adapter: RelatedProductAdapter): Pair<Boolean, String> {
            return if (product.showRating) {
                val count = product.ratingCount.toString()
                if (count.isNotEmpty()) {
                    Pair(true, "(" + product.ratingCount + ")")
                } else {
                    Pair(true, "")
                }
            } else {
                Pair(false, "")
            }
        }

        /**
         * Parses the average rating: "4.5" gives 4.5f, null or "" gives 0f, and a non-numeric
         * string such as "n/a" throws NumberFormatException from toFloat.
         */
        fun ratingValue(product: PostListValue, adapter: RelatedProductAdapter): Float {
            val rating = product.averageRating
            return if (!rating.isNullOrEmpty()) rating.toFloat() else 0.0f
        }

        // Text colour and background colour of the stock label
        fun pickStatusColors(product: PostListValue, adapter: RelatedProductAdapter): Pair<String, String> {
            val inStock = product.inStock
            val background = if (inStock) "#eefff4" else "#fff1f2"
            val text = if (inStock) "#58D16C" else "#ff0000"
            return Pair(text, background)
        }

        /**
         * Shows the stock status only in label mode 1; any other mode, or an empty status, gives
         * "".
         */
        fun stockText(product: PostListValue, adapter: RelatedProductAdapter): String =
            if (product.stockLabelMode == 1 && product.stockStatus.isNotEmpty()) product.stockStatus else ""

        /**
         * Draws one product card: an image or image pager on the left, then title, rating, prices,
         * stock status, and a row with an optional cart button and a selection checkbox. It
         * recomputes every derived value on each recomposition, and writes paging progress back
         * into product.imageCount so a rebound row resumes from it.
         */
        @Composable
        fun ItemRowContent(product: PostListValue, adapter: RelatedProductAdapter) {

            // The private styles field of the outer adapter, built in init.
            val styles = adapter.styles


            // Seeded from product.flagged only once per composition; the key(item) wrapper in
            // onBindViewHolder discards it when the row is rebound to another item.
            val selectedState = remember { mutableStateOf(product.flagged) }
            // Keyed on the product, so the checkbox gets the same handler across recompositions of
            // one item.
            val onFlagChange = remember(product) { SetFlagOnChange(selectedState, product) }

            // Recomputed on every recomposition, so the visibility log repeats each time the card
            // redraws.
            val showAddToCartButton = isAddToCartVisible(product, adapter)

            val (currentPrice, regularPrice, discount) = priceAndDiscount(product, adapter)
            val (stockColor, inStockBg) = pickStatusColors(product, adapter)
            val (shouldRenderRating, ratingLabel) = ratings(product, adapter)
            // On the card, firstLine holds the struck regular price when on sale and
            // secondLine holds the sale price (see priceLines).
            val (firstLine, secondLine) = priceLines(product, adapter)
            // A null or empty list falls back to a single image from imgUrl; otherwise a pager
            // shows each image.
            val galleryImages = product.images


            // The card takes the full row size with 16dp side padding; its background is white
            // regardless of theme.
            RoundedCornerCenteredCard(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxSize(),
                backgroundColor = Color.White
            ) {


                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                )
                {

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A fixed 75dp square, clipped and bordered with 8dp corners, holds either
                        // the single image or the pager.
                        Box(
                            modifier = Modifier
                                .size(75.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp))
                        ) {
                            when {
                                galleryImages.isNullOrEmpty() -> {
                                    AsyncImage(
                                        model = product.imgUrl, contentDescription = null,
                                        modifier = Modifier.size(75.dp)
                                            .padding(5.dp)
                                            .clip(RoundedCornerShape(8.dp))
                                            .align(Alignment.Center),
                                        contentScale = ContentScale.Inside
                                    )
                                }

                                else -> {
                                    // The page count lambda reads the list size, so the pager
                                    // sizes itself to the gallery.
                                    val pagerState = rememberPagerState(pageCount = { galleryImages.size })
                                    // Starts from the page last stored on the product, so a
                                    // rebound row continues counting instead of restarting at its
                                    // initial value.
                                    var requestedPage by remember {
                                        mutableIntStateOf(product.imageCount)
                                    }

                                    // Keyed on pagerState, so the collector starts once per pager
                                    // and stops when the row leaves composition.
                                    LaunchedEffect(pagerState) {
                                        snapshotFlow { pagerState.settledPage }
                                            .distinctUntilChanged()
                                            .collectLatest {
                                                // snapshotFlow also emits the starting page, and
                                                // distinctUntilChanged drops repeats. For example,
                                                // with three images the request fires on settling at
                                                // index 2; settling there again does nothing until
                                                // another page settles in between. With a single
                                                // image, index 0 is already the last page, so a
                                                // request goes out on first composition.
                                                if (!pagerState.isScrollInProgress && pagerState.currentPage >= pagerState.pageCount - 1) {
                                                    // Ask the listener for the next page
                                                    requestedPage += 1
                                                    // Each request passes the incremented counter. For
                                                    // example, imageCount 1 requests page 2 and then
                                                    // stores 2.
                                                    adapter.listener?.onLoadPage(product, requestedPage)
                                                    // Storing on the product lets a later bind seed
                                                    // requestedPage from here.
                                                    product.imageCount = requestedPage
                                                }
                                            }
                                    }


                                    // Each page shows one gallery image; an index past the list
                                    // gives a null model.
                                    HorizontalPager(
                                        modifier = Modifier.fillMaxSize(),
                                        state = pagerState,
                                        contentPadding = PaddingValues(0.dp),
                                    ) { page ->
                                        val imageUrl = galleryImages.getOrNull(page)?.localPath

                                        // A path starting with "/" is loaded as a local File; any
                                        // other string is passed to Coil as is.
                                        val model = if (imageUrl?.startsWith("/") == true) {
                                            File(imageUrl)
                                        } else {
                                            imageUrl // normal network url or other
                                        }

                                        AsyncImage(
                                            model = model,
                                            contentDescription = null,
                                            modifier = Modifier
                                                .size(75.dp)
                                                .padding(5.dp)
                                                .clip(RoundedCornerShape(8.dp)),
                                            contentScale = ContentScale.Inside)

                                    }

                                    // The dot strip is drawn only for two or more images, over the
                                    // bottom 20dp of the image box.
                                    if (galleryImages.size > 1) {

                                        Row(
                                            Modifier
                                                .height(20.dp)
                                                .fillMaxWidth()
                                                .align(Alignment.BottomCenter)
                                                .background(Color.Blue.copy(0.6f)),
                                            horizontalArrangement = Arrangement.Center
                                        ) {
                                            // One dot per image; the dot at pagerState.currentPage
                                            // is white and the rest dark grey.
                                            repeat(galleryImages.size) { iteration ->
                                                val color =
                                                    if (pagerState.currentPage == iteration) Color.White else Color.DarkGray

                                                Box(
                                                    modifier = Modifier
                                                        .padding(2.dp)
                                                        .clip(CircleShape)
                                                        .background(color)
                                                        .size(6.dp)
                                                )
                                            }
                                        }

                                    }


                                }
                            }
                        }

                        // weight(1f) gives the text column all the row width left after the 75dp
                        // image box.
                        Column(
                            modifier = Modifier
                                .padding(horizontal = 5.dp)
                                .weight(1f)
                                .fillMaxWidth()

                        ) {

                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                            // The title takes up to two lines, ends in an ellipsis, and leaves
                            // room for the arrow icon.
                            Text(
                                text = product.title.orEmpty(),
                                style = styles.h6,
                                modifier = Modifier
                                    .padding(end = 5.dp)
                                    .weight(1f),
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis
                            )
                            Image(
                                painter = painterResource(R.drawable.arrow_right_expand),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = 5.dp)
                                    .size(20.dp)
                            )
                            }


                            // Drawn only when showRating is on.
                            if (shouldRenderRating) {
                                RatingCard(product,ratingLabel)
                            }

                            // This test reads only the price text fields; showPrices reaches
                            // PriceCard only through the discount string.
                            if (firstLine.isNotEmpty() || secondLine.isNotEmpty()) {
                                PriceCard(firstLine,secondLine,product,discount,adapter)

                            }


                        Row(
                            modifier = Modifier.padding(top = 10.dp)
                            .align(Alignment.Start),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(R.drawable.dot),
                                contentDescription = "dot",
                                modifier = Modifier.size(15.dp)
                            )
                            // Shows the raw stockStatus on one line, not stockText's mode-filtered
                            // value.
                            Text(
                                text = product.stockStatus,
                                style = styles.h3,
                                modifier = Modifier.padding(start = 2.dp),
                                maxLines = 1,
                            )
                            }

                            // SpaceBetween pushes the checkbox to the far end when the cart button
                            // is shown.
                            Row(
                                modifier = Modifier
                                    .padding(bottom = 10.dp).align(Alignment.Start)
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween
                            )
                            {
                                if (showAddToCartButton) {
                                    // Each tap asks the listener to change the quantity by 1; a
                                    // null listener ignores it.
                                    TextButton(
                                        onClick = { adapter.listener?.onQuantityChanged(product, 1) },
                                        modifier = Modifier,
                                        colors = ButtonDefaults.textButtonColors(Color.Transparent),
                                        shape = RoundedCornerShape(4.dp),
                                        contentPadding = PaddingValues(start = 8.dp, end = 8.dp)
                                    ) {
                                        Row(verticalAlignment = Alignment.Bottom) {
                                            Image(
                                                painter = painterResource(R.drawable.cart),
                                                contentDescription = "Cart",
                                                modifier = Modifier
                                                    .padding(end = 8.dp)
                                                    .size(20.dp)
                                            )
                                            // Falls back to "Add" when CartModule has no cart text
                                            // set.
                                            Text(
                                                text = CartModule.addToCartText ?: "Add",
                                                style = styles.h4
                                            )
                                        }
                                    }
                                }
                            // The handler runs first, then onItemSelected gets the new flag and
                            // the index of the first item with the same id; if no item matches,
                            // the index is -1.
                            Checkbox(
                                checked = selectedState.value,
                                onCheckedChange = { flag ->
                                    onFlagChange(flag)
                                    adapter.onItemSelected(product, flag,adapter.items.indexOfFirst { it.id == product.id })
                                }
                            )

                        }
                        }
                    }
                }

            }



        }

        /**
         * A card with a rounded corner.
         */
        @Composable
        fun RoundedCornerCenteredCard(
            modifier: Modifier = Modifier, backgroundColor: Color = Color.White,
            content: @Composable BoxScope.() -> Unit
        ) {


            // Rounded 12dp corners and a 4dp elevation.
            Card(
                modifier = modifier,
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = backgroundColor),
                elevation = CardDefaults.cardElevation(4.dp),
            ) {
                // The inner Box gets the same modifier as the Card and aligns content to the
                // centre start.
                Box(
                    modifier = modifier,
                    contentAlignment = Alignment.CenterStart

                ) {
                    // Runs in BoxScope, so callers can align their children inside the card.
                    content()
                }
            }

        }
    }

}
