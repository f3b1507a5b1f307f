package prefs

import android.content.Context

/** Works on "CMS_SHARED_PREFERENCES", the file ApiData reads and writes. */
object PrefsHelper {
    @JvmStatic
    fun remove(context: Context, key: String) {
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().remove(key).apply()
    }
}
