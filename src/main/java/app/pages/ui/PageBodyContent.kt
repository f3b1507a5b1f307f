package app.pages.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.common.CartModule
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import app.common.shimmerEffect
import app.theme.ImagePlaceholderColor
import com.appmysite.baselibrary.custompages.AMSPageDetailView

@Composable
fun PageBodyContent(
    finalUrl: String,
    shape: Shape,
    ratio: Float,
    isImageMediumSizeFlag: Boolean,
    detailView: AMSPageDetailView
) {

    val painter = rememberAsyncImagePainter(
        finalUrl, null,
        painterResource(CartModule.placeholderImage())
    )
    // Leaves a 10dp gap below. The aspect ratio sets height from width, so ratio 1.5 at 300dp wide
    // gives 200dp tall. The background is drawn before the clip, so the placeholder colour fills
    // the shape.
    val imageModifier = Modifier
        .padding(0.dp, 0.dp, 0.dp, 10.dp)
        .background(ImagePlaceholderColor, shape)
        .aspectRatio(ratio)
        .clip(shape)

    // Only the Loading case ends in a shimmer. Every other case ends with the detail view's background
    // colour.
    val imageModifierPainter = when (painter.state) {
        is AsyncImagePainter.State.Loading -> {
            imageModifier.background(ImagePlaceholderColor, shape)
            imageModifier.shimmerEffect()
        }
        is AsyncImagePainter.State.Success -> {
            imageModifier.padding(0.dp)
            imageModifier.background(detailView.backColor, shape)
        }
        else -> {
            imageModifier.padding(0.dp)
            imageModifier.background(detailView.backColor, shape)
        }
    }

    // Fit shows the whole image inside the aspect box, and Crop fills the box and trims the
    // overflow.
    Image(
        painter = painter,
        contentDescription = "",
        modifier = imageModifierPainter,
        contentScale = if (isImageMediumSizeFlag) ContentScale.Fit else ContentScale.Crop
    )

}
