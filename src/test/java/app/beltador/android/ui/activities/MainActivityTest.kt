/*
 * Starts MainActivity under Robolectric pointed at a local socket that accepts connections but
 * never replies, so the splash's request hangs and each test sees only what the activity does on
 * its own: the splash, the close dialog on a device that looks rooted, recreation, and
 * notification extras. The controller is kept so close can tear the activity down after every
 * test.
 */
package app.beltador.android.ui.activities

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.beltador.android.R
import app.beltador.android.StartMain
import checkout.SplashFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import network.NetworkUtils
import java.io.File
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /** A server that takes the connection and never answers, so the splash stays. */
    private val silentServer = ServerSocket(0)

    /**
     * Set by start; every test calls start before anything else, so close can rely on it.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /** The activity goes, and with it the splash's request, before the next test's looper runs. */
    @After
    fun close() {
        controller.pause().stop().destroy()
        silentServer.close()
    }

    private fun start(intent: Intent? = null): MainActivity {
        // The socket was bound to port 0, so the system picked a free port; the app is pointed at
        // it before the activity is built, because setup runs onCreate and the splash sends its
        // request from there.
        StartMain.pointAt("http://127.0.0.1:${silentServer.localPort}")
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return controller.get()
    }

    @Test
    fun startShowsTheSplash() {
        val activity = start()
        val splash = activity.supportFragmentManager.findFragmentById(R.id.container) as SplashFragment
        assertEquals(View.VISIBLE, splash.binding.progressBar.visibility)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun rootedDeviceGetsTheCloseDialogAndNoFragment() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Installing this package into the shadowed package manager is enough for the app to treat
        // the device as rooted.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.topjohnwu.magisk" })
        val activity = start()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // Back and outside taps can't dismiss it; only the positive button ends it, and the
        // activity is finishing once the looper has run.
        assertFalse(shadowOf(dialog).isCancelable)
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.container))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSuThatReadsItsInputEndsAndTheDeviceCountsAsRooted() {
        // On the tests' PATH, a su whose shell reads its input to the end and notes how it ended (124: stopped after 10 s).
        val su = File(System.getenv("PATH").split(File.pathSeparator).first(), "su")
        val ended = File(su.path + ".ended")
        su.writeText("#!/bin/sh\ntimeout 10 cat >/dev/null\necho \$? > ${ended.path}\n")
        su.setExecutable(true)
        try {
            val activity = start()
            assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)
            assertNull(activity.supportFragmentManager.findFragmentById(R.id.container))
            // Status 0 means cat reached the end of its input, so the app closed the process's
            // input instead of leaving it to the 10-second timeout, which would have written 124.
            assertEquals("0", ended.readText().trim())
        } finally {
            // Removed even when an assertion fails, so later tests don't find an su on PATH and
            // see a rooted device.
            su.delete()
            ended.delete()
        }
    }

    @Test
    fun aRecreatedActivityKeepsItsOneSplash() {
        start()
        // recreate destroys the activity and rebuilds it from saved state; the restored fragment
        // manager must not add a second splash to the container.
        controller.recreate()
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it.id == R.id.container })
    }

    @Test
    fun notificationExtrasAreKeptForHome() {
        start(Intent().putExtra("item_id", "42").putExtra("item_type", "product"))
        // The extras are captured on NetworkUtils at start, while the splash is still waiting on
        // the silent server.
        assertTrue(NetworkUtils.isNotificationPending)
        assertEquals("42", NetworkUtils.pendingNotification!!.item_id)
        assertEquals("product", NetworkUtils.pendingNotification!!.item_type)
    }
}
