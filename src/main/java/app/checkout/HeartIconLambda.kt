/*
 * Sets an ImageView to the red heart drawable when called with true; false leaves the current
 * image unchanged.
 */
package app.checkout

import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.beltador.android.R

class HeartIconLambda(
    private val imageView: ImageView,
    private val fragment: DashboardFragment
) : Function1<Boolean, Unit> {
    override fun invoke(isFavourite: Boolean) {
        if (isFavourite) {
            val heartDrawable = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_heart_red)
            imageView.setImageDrawable(heartDrawable)
        }
    }
}
