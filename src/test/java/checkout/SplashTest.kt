/*
 * Runs MainActivity's startup against the test server and checks where it ends. Online, it reaches
 * home with the default, settings and dashboard data stored. Offline, it reaches home from the
 * stored default data. On a failing address, it shows the error screen, whose Retry reloads.
 * StartMain.pointAt is called before each activity is built so startup requests go where the test
 * wants.
 */
package checkout

import app.beltador.android.AppScreen
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import config.ServerConfig
import androidx.test.core.app.ApplicationProvider
import app.beltador.android.StartMain
import app.beltador.android.network.ApiData
import app.beltador.android.ui.activities.MainActivity
import fragments.DefaultErrorFragment
import fragments.HomeFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashTest : AppScreen() {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Polls in 800 rounds of 25 ms looper time plus a 25 ms real sleep, then fails naming the
     * shown fragment.
     */
    private fun waitFor(activity: MainActivity, condition: () -> Boolean) {
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out; the screen shows ${shown(activity)}")
    }

    @Test
    fun startLoadsAndStoresTheDataThenGoesHome() {
        StartMain.pointAt(server.url)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor(activity) { shown(activity) is HomeFragment }
        // The stored default data carries a settings URL built on the server address.
        assertEquals(server.url + "/api/settings", ApiData.getDefaultData(context).api_version_info!!.api_ams_get_app_settings!!.apiUrl)
        assertNotNull(ApiData.getSettingsData(context))
        assertNotNull(ApiData.getDashboardData(context))
    }

    @Test
    fun offlineUsesTheStoredDefaultData() {
        StartMain.pointAt(server.url)
        val online = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor(online) { shown(online) is HomeFragment }
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(manager).setActiveNetworkInfo(null)
        // The first run stored the data. With no network and an address serving none of it, the
        // second run still reaches home, and the stored settings URL keeps the server's address.
        StartMain.pointAt("http://127.0.0.1:9")
        val offline = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor(offline) { shown(offline) is HomeFragment }
        assertTrue(ApiData.getDefaultData(context).api_version_info!!.api_ams_get_app_settings!!.apiUrl!!.startsWith(server.url))
    }

    @Test
    fun aServerErrorShowsTheErrorScreenAndRetryLoadsAgain() {
        // Under /missing the startup requests fail, so the error screen appears.
        StartMain.pointAt(server.url + "/missing")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor(activity) { shown(activity) is DefaultErrorFragment }
        // wordpressV2BaseUrl is pointed at the server before Retry, so the reload succeeds and
        // home opens with dashboard data stored.
        ServerConfig.wordpressV2BaseUrl = server.url
        (shown(activity) as DefaultErrorFragment).binding.btnRetry.performClick()
        waitFor(activity) { shown(activity) is HomeFragment }
        assertNotNull(ApiData.getDashboardData(context))
    }
}
