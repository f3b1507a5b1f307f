/*
 * Starts MainActivity under Robolectric and checks the home screen. It covers the dashboard rows
 * and menus, and rows and menu entries opening product, list and web view screens with their
 * arguments. It also covers an offline start from stored data, a notification intent and the title
 * bar buttons. Every test except the notification one begins with start(), which waits until home
 * has its full dashboard and secondary menu.
 */
package fragments

import app.beltador.android.AppScreen
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.beltador.android.StartMain
import app.beltador.android.ui.activities.MainActivity
import app.checkout.ProductDetailFragment
import app.checkout.LoginFragment
import app.checkout.WebViewFragment
import app.checkout.WishlistFragment
import app.checkout.ProductListComposeFragment
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import titlebar.ListEventListener

@RunWith(RobolectricTestRunner::class)
class HomeTest : AppScreen() {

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

    /**
     * Reads only direct TextView children, so the dashboard's nine children yield eight texts and
     * the popular-posts grid gives none.
     */
    private fun texts(group: ViewGroup) = (0 until group.childCount).mapNotNull { (group.getChildAt(it) as? TextView)?.text?.toString() }

    /** Starts the app and waits until home shows the fetched dashboard and both menus. */
    private fun start(intent: Intent? = null): Pair<MainActivity, HomeFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitFor(activity) {
            val home = shown(activity) as? HomeFragment
            // Home counts as ready only with nine dashboard children and a non-empty secondary
            // menu.
            home != null && home.binding.llSecondaryMenu.childCount > 0 && home.binding.llDashboard.childCount == 9
        }
        return activity to shown(activity) as HomeFragment
    }

    @Test
    fun homeShowsTheDashboardSectionsAndTheMenus() {
        val (_, home) = start()
        assertEquals(
            listOf("Featured products", "Canvas Tote", "Leather Backpack", "Latest posts", "Caring for leather", "Pages", "About us", "Popular posts"),
            texts(home.binding.llDashboard)
        )
        assertEquals(listOf("Shop", "Blog"), texts(home.binding.llPrimaryMenu))
        assertEquals(listOf("Contact"), texts(home.binding.llSecondaryMenu))
        assertEquals(true, (home.requireActivity() as MainActivity).hasMenu())
    }

    @Test
    fun aProductRowOpensTheProductScreenAndTheFeaturedRowTheListWithItsArguments() {
        val (activity, home) = start()
        row(home, "Canvas Tote").performClick()
        waitFor(activity) { shown(activity) is ProductDetailFragment }
        // Canvas Tote's row passes product id 201.
        assertEquals(201, shown(activity)!!.requireArguments().getInt("product_id"))

        activity.supportFragmentManager.popBackStack()
        // After going back, the wait also needs all nine dashboard children before the next row is
        // looked up.
        waitFor(activity) { shown(activity) is HomeFragment && (shown(activity) as HomeFragment).binding.llDashboard.childCount == 9 }
        row(shown(activity) as HomeFragment, "Featured products").performClick()
        waitFor(activity) { shown(activity) is ProductListComposeFragment }
        val args = shown(activity)!!.requireArguments()
        // The featured row passes URLs built on the server address, plus the sort order, both
        // titles and the sticky flag.
        assertEquals(server.url + "/api/products?featured=1", args.getString("product_url"))
        assertEquals(server.url + "/api/products/attributes?featured=1", args.getString("filter_url"))
        assertEquals("menu_order", args.getString("order_by"))
        assertEquals("asc", args.getString("order"))
        assertEquals("Featured Products", args.getString("productListTitle"))
        assertEquals("Featured products", args.getString("postTitle"))
        assertEquals(true, args.getBoolean("is_sticky"))
    }

    @Test
    fun offlineHomeShowsTheStoredDashboardAndTheMenusFromTheRoomCache() {
        // The first start stores the dashboard and menus. The second runs without network against
        // an address serving none of the test data.
        start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(manager).setActiveNetworkInfo(null)
        StartMain.pointAt("http://127.0.0.1:9")
        val (_, home) = start()
        assertEquals("Canvas Tote", texts(home.binding.llDashboard)[1])
        assertEquals(listOf("Shop", "Blog"), texts(home.binding.llPrimaryMenu))
        assertEquals(listOf("Contact"), texts(home.binding.llSecondaryMenu))
    }

    @Test
    fun aPendingNotificationIsOpenedAtHome() {
        // The id arrives as the string extra "202" and reaches the product screen as the int 202.
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("item_type", "product").putExtra("item_id", "202")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitFor(activity) { shown(activity) is ProductDetailFragment }
        assertEquals(202, shown(activity)!!.requireArguments().getInt("product_id"))
    }

    @Test
    fun theTitleBarButtonsShowTheirWordsAndReachTheListener() {
        val (_, home) = start()
        val bar = home.binding.titleBar
        val right = bar.rightButtons.getChildAt(0) as TextView
        assertEquals(listOf("Menu", "Cart", "Offline", "Wish"), listOf(bar.leftButton, right, bar.offlineButton, bar.wishButton).map { it.text.toString() })
        assertEquals(true, listOf(bar.leftButton, right, bar.offlineButton, bar.wishButton).all { it.visibility == View.VISIBLE })
        // The replacement listener records each reported button type in click order.
        val clicks = ArrayList<AMSTitleBar.ButtonType>()
        home.binding.titleBar.titleBarListener = object : ListEventListener {
            override fun onButtonClick(buttonType: AMSTitleBar.ButtonType) {
                clicks.add(buttonType)
            }
        }
        home.binding.titleBar.offlineButton.performClick()
        home.binding.titleBar.wishButton.performClick()
        assertEquals(listOf(AMSTitleBar.ButtonType.OFFLINE, AMSTitleBar.ButtonType.WISH), clicks)
    }

    @Test
    fun homesHeartOpensSignInSignedOutAndTheWishlistSignedIn() {
        val (activity, home) = start()
        // Signed out, the heart opens sign-in. After the login data is written and back is
        // pressed, the same heart on home opens the wishlist.
        home.binding.titleBar.wishButton.performClick()
        waitFor(activity) { shown(activity) is LoginFragment }
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("login_data", """{"token_type":"Bearer","access_token":"token-ana"}""").putBoolean("isLoggedIn", true).commit()
        activity.supportFragmentManager.popBackStack()
        // Waiting for home's view means the heart tapped next belongs to the restored screen.
        waitFor(activity) { (shown(activity) as? HomeFragment)?.view != null }
        (shown(activity) as HomeFragment).binding.titleBar.wishButton.performClick()
        waitFor(activity) { shown(activity) is WishlistFragment }
    }

    @Test
    fun aMenuEntryOpensItsLinkInTheWebView() {
        val (activity, home) = start()
        // The first primary entry, Shop, loads /shop and shows its label as the title.
        home.binding.llPrimaryMenu.getChildAt(0).performClick()
        waitFor(activity) { (shown(activity) as? WebViewFragment)?.view != null }
        val web = shown(activity) as WebViewFragment
        assertEquals("/shop", shadowOf(web.binding.webView).lastLoadedUrl)
        assertEquals("Shop", web.binding.webTitleBar.heading.text.toString())
    }
}
