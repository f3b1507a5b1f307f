package prefs

import android.content.Context

/** Writes a string to a preferences file; apply() saves it asynchronously. */
object SharedPrefsWriter {
    @JvmStatic
    fun putString(context: Context, file: String, mode: Int, key: String, value: String?) {
        context.getSharedPreferences(file, mode).edit().putString(key, value).apply()
    }
}
