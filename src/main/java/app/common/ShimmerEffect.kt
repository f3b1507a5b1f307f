package app.common

import androidx.compose.foundation.background
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import kotlinx.coroutines.delay

/**
 * A light band sweeping across the element, the look of content still loading. The band moves on a timer, 30 steps
 * of 60 ms a sweep, rather than every frame.
 */
fun Modifier.shimmerEffect(): Modifier = composed {
    var step by remember { mutableIntStateOf(0) }
    LaunchedEffect(Unit) {
        while (true) {
            delay(60)
            step = (step + 1) % 30
        }
    }
    var width by remember { mutableFloatStateOf(0f) }
    val shift = step / 15f - 1f
    background(Brush.horizontalGradient(listOf(Color.LightGray, Color.White, Color.LightGray), width * shift, width * (shift + 1)))
        .onGloballyPositioned { width = it.size.width.toFloat() }
}
