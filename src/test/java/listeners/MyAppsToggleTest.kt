/*
 * Checks that the My Apps toggle icon switches the view between grid and list and tells the
 * listener each time. The test builds the view under Robolectric and records the listener's calls.
 * It then taps the toggle twice and compares viewMode, the RecyclerView's layout manager type and
 * the order of the recorded calls.
 */
package listeners

import androidx.recyclerview.widget.GridLayoutManager
import androidx.test.core.app.ApplicationProvider
import com.appmysite.baselibrary.myapp.AMSMyAppsView
import myapps.MyAppsListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyAppsToggleTest {
    @Test
    fun myAppsTogglesBetweenGridAndList() {
        val view = AMSMyAppsView(ApplicationProvider.getApplicationContext())
        val selected = mutableListOf<String>()
        view.myAppsListener = object : MyAppsListener {
            override fun onGridSelected() { selected += "grid" }
            override fun onListSelected() { selected += "list" }
        }
        // The view starts as a list (viewMode 1), so the first tap is expected to switch to the
        // grid and record "grid".
        view.gridView!!.performClick()
        assertEquals(0, view.viewMode)
        assertTrue(view.recyclerMyApps!!.layoutManager is GridLayoutManager)
        view.gridView!!.performClick()
        assertEquals(1, view.viewMode)
        assertFalse(view.recyclerMyApps!!.layoutManager is GridLayoutManager)
        assertEquals(listOf("grid", "list"), selected)
    }
}
