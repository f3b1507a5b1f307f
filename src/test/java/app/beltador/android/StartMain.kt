package app.beltador.android

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import config.ServerConfig
import app.beltador.android.ui.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ShopServer

/**
 * Starts the program: the shop server stand-in, then MainActivity under Robolectric pointed at it, and
 * prints what the screen shows. Run it with `mvn -q test -Dtest=StartMain` (README).
 */
@RunWith(RobolectricTestRunner::class)
class StartMain {
    @Test
    fun start() {
        val server = ShopServer().start()
        pointAt(server.url)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        println("== screen: " + activity.supportFragmentManager.fragments.joinToString { it.javaClass.simpleName })
        describe(activity.window.decorView, 0)
        server.stop()
    }

    private fun describe(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val id = if (view.id > 0) try { " #" + view.resources.getResourceEntryName(view.id) } catch (e: Exception) { "" } else ""
        println("  ".repeat(depth) + view.javaClass.simpleName + id + text)
        if (view is ViewGroup) (0 until view.childCount).forEach { describe(view.getChildAt(it), depth + 1) }
    }

    companion object {
        /** The setting that points the app at a server: an environment that setServerUrls leaves alone. */
        fun pointAt(url: String) {
            config.environment = "local"
            ServerConfig.wordpressApiUrl = url
            ServerConfig.wordpressV2BaseUrl = url
            ServerConfig.wordpressUrl = url
            ServerConfig.wordpressV2ApiUrl = "$url/api"
            ServerConfig.adminApiUrl = "$url/api/"
        }
    }
}
