/*
 * Checks that DialogUtils hands back the source text unchanged, both with no target language and
 * with "fr" set.
 */
package localization

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogUtilsTest {
    @After
    fun reset() {
        // targetLanguage is shared static state, so it is reset after each test to keep "fr" from
        // leaking into other tests.
        DialogUtils.targetLanguage = null
    }

    @Test
    fun translationFallsBackToTheSourceText() {
        val got = mutableListOf<String>()
        DialogUtils.translate("Close") { got += it }
        DialogUtils.targetLanguage = "fr"
        DialogUtils.showMessage("You are offline") { got += it }
        // Drains the main looper so that any callback DialogUtils queued there has run before the
        // list is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Close", "You are offline"), got)
    }
}
