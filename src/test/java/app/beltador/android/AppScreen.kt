package app.beltador.android

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import server.ShopServer
import java.time.Duration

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
}
