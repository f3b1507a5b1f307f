package utils

import android.util.Log

object DialogUtils {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
