/*
 * Copies a layout's measured size into shared Compose state.
 */
package app.checkout

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

class LayoutSizeTracker(private val sizeState: MutableState<Size>) : (LayoutCoordinates) -> Unit {
    override fun invoke(coords: LayoutCoordinates) {

        // Converts the integer pixel size to a float Size. Assigning it recomposes any reader of
        // that state.
        val rawSize = coords.size.toSize()
        sizeState.value = rawSize

    }
}
