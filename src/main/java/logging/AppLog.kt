/*
 * Sends a message to Android's log at error level under the given tag.
 */
package logging

import android.util.Log

object AppLog {
    @JvmStatic
    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
