package app.beltador.android

import android.os.Looper
import android.widget.TextView
import app.beltador.android.ui.activities.MainActivity
import fragments.HomeFragment
import org.robolectric.Robolectric
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import server.ShopServer
import java.time.Duration
import java.net.HttpURLConnection
import java.net.URL
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** A test of the running app: the shop server stand-in, the app pointed at it, and waits on its screens. */
abstract class AppScreen {
    protected val server: ShopServer = ShopServer().start()

    @Before
    fun point() = StartMain.pointAt(server.url)

    @After
    fun stop() = server.stop()

    protected fun shown(activity: FragmentActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.container)

    /** Runs the main looper, its clock moving on, until [condition] holds; a condition that throws holds not yet. */
    protected fun waitFor(activity: FragmentActivity? = null, condition: () -> Boolean) {
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            if (runCatching(condition).getOrDefault(false)) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out; the screen shows ${activity?.let { shown(it) }}")
    }

    /** Starts the app and waits until home shows the dashboard's rows. */
    protected fun home(): Pair<MainActivity, HomeFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor(activity) { (shown(activity) as? HomeFragment)?.binding?.llDashboard?.childCount == 9 }
        return activity to shown(activity) as HomeFragment
    }

    companion object {
        /** The order [id] as [server] keeps it. */
        fun order(server: ShopServer, id: Int): JsonObject = (URL(server.url + "/api/orders/details").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("""{"order_id":"$id"}""".toByteArray()) }
            JsonParser.parseString(inputStream.reader().readText()).asJsonObject
        }
    }

    /** Home's dashboard row that reads [text]. */
    protected fun row(home: HomeFragment, text: String) =
        (0 until home.binding.llDashboard.childCount).map { home.binding.llDashboard.getChildAt(it) }.first { (it as TextView).text == text }
}
