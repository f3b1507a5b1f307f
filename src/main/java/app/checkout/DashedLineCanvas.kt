/*
 * Draws a horizontal dashed separator in the fragment's dash line color.
 */
package app.checkout

import android.graphics.DashPathEffect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope

class DashedLineCanvas(private val fragment: BillingDetailsFragment) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {

        // Uses 10f on and 10f off intervals with phase 0, so the first dash starts flush at x = 0.
        // A 100f-wide area gets five dashes.
        val pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f).toComposePathEffect()
        // Runs along y = 0, the top edge of the draw area, across its full current width.
        scope.drawLine(
            color = fragment.dashLineColor,
            start = Offset(0f, 0f),
            end = Offset(scope.size.width, 0f),
            pathEffect = pathEffect
        )

    }
}
