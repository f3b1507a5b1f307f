/*
 * Draws a dashed horizontal divider along the top edge across the full width, in the fragment's
 * divider color; dashes and gaps are each 10 px, and stroke width 0 gives a hairline.
 */
package app.checkout

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.PathEffect

internal class DashedDividerDraw(private val fragment: BillingDetailsFragment) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.apply {
            drawLine(
                fragment.dividerColor,
                start = Offset(x = 0f, y = 0f), end = Offset(x = size.width, y = 0f),
                strokeWidth = 0f,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
            )
        }
    }
}
