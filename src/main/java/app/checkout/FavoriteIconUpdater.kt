/*
 * Shows a red heart in the given ImageView when called with true.
 */
package app.checkout

import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.beltador.android.R

class FavoriteIconUpdater(private val favoriteIcon: ImageView, private val fragment: WishlistFragment) : (Boolean) -> Unit {
    override fun invoke(favorite: Boolean) {
        // A false value leaves whatever drawable the icon already shows.
        if (favorite) {
            val icon = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_heart_red)
            favoriteIcon.setImageDrawable(icon)
        }
    }
}
