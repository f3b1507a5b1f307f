package images

import app.beltador.android.R

object ImageUtils {
    /** The picture the screens show when there is no network. */
    @JvmStatic
    fun getNoInternetImage(): Int = R.drawable.img_no_internet
}
