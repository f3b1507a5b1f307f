package prefs

import android.content.Context

/** Reads a string from a preferences file, or def when the key is not set. */
object SharedPrefsReader {
    @JvmStatic
    fun getString(context: Context, file: String, mode: Int, key: String, def: String): String =
        context.getSharedPreferences(file, mode).getString(key, def) ?: def
}
