/*
 * Two composables for a related product's card: RatingCard lays out a star, the average and a
 * label in a row, and PriceCard lays out the prices and a discount label. Their colours come from
 * CartModule's theme values.
 */
package app.custompost.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.beltador.android.R
import theme.CartModule

/** A related product's rating: a star, the average and the [label] with the count. */
@Composable
fun RatingCard(product: PostListValue, label: String) {
    Row(Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(R.drawable.ic_star), contentDescription = null, modifier = Modifier.size(14.dp))
        // A null or unparsable rating shows "0.0", and "4" shows "4.0".
        Text(product.averageRating?.toFloatOrNull()?.toString() ?: "0.0", Modifier.padding(start = 3.dp), fontSize = 10.sp)
        Text(label, Modifier.padding(start = 6.dp), fontSize = 10.sp)
    }
}

/**
 * A related product's prices: [first] alone, or struck through before the sale price [second] while on sale, and
 * the [discount] label.
 */
@Composable
fun PriceCard(first: String, second: String, product: PostListValue, discount: String, adapter: RelatedProductAdapter) {
    Row(Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        // A non-empty second price means a sale: it comes first in the price colour, with the
        // first price after it, muted and struck through.
        if (second.isNotEmpty()) {
            Text(second.trim(), color = Color(CartModule.themedColor(CartModule.lightPrice, CartModule.darkPrice)), fontSize = 12.sp)
            Text(first.trim(), Modifier.padding(start = 5.dp), color = Color(CartModule.mutedLight), fontSize = 10.sp, textDecoration = TextDecoration.LineThrough)
        } else {
            // Without a second price, only the first price shows, trimmed, in the price colour.
            Text(first.trim(), color = Color(CartModule.themedColor(CartModule.lightPrice, CartModule.darkPrice)), fontSize = 12.sp)
        }
        // The discount shows only while the product is on sale and its label is longer than one
        // character.
        if (product.onSale && discount.length > 1) Text(discount, Modifier.padding(start = 5.dp), color = Color(CartModule.lightDiscount), fontSize = 10.sp)
    }
}
