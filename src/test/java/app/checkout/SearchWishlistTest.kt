/*
 * Runs the app's MainActivity under Robolectric against a local shop server for search, the + step
 * on the detail screen, the wishlist screen and purchase-driven orders. Each test gets a new
 * server, and the @Before hook points the app at it. Helpers launch home, open a dashboard row and
 * poll the main looper until a condition holds. Signed-in tests first write login data into the
 * app's shared preferences. Purchase tests then hand a Purchase to the application's billing
 * callback and read the resulting order through the view model and the server.
 */
package app.checkout

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.beltador.android.BaseApplication
import app.beltador.android.R
import app.beltador.android.network.Resource
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import app.beltador.android.StartMain
import app.beltador.android.AppScreen
import app.beltador.android.network.models.userProfile.Shipping
import app.beltador.android.network.ApiData
import app.beltador.android.network.models.defaultData.Iap
import app.beltador.android.network.models.defaultData.IapData
import app.beltador.android.network.models.defaultData.IapStatus
import app.beltador.android.network.models.defaultData.SubscriptionAddOns
import app.beltador.android.ui.activities.MainActivity
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import fragments.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ShopServer

/** J07 search, the +1 step (J09), the wishlist screen and buy-now order (J10, J09), and the list's in-app purchase (J19): through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class SearchWishlistTest {
    /**
     * Started as the test instance is built; JUnit builds a new instance for each test, so each
     * test gets a fresh server.
     */
    private val server = ShopServer().start()
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Runs before each test, so the app's requests go to this server.
     */
    @Before
    fun point() = StartMain.pointAt(server.url)

    /**
     * Stops the server after each test.
     */
    @After
    fun stop() = server.stop()

    /**
     * The fragment currently in the activity's container view.
     */
    private fun shown(activity: MainActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.container)

    /**
     * Polls up to 200 times with 25 ms sleeps. idle() runs only tasks that are due, without moving
     * the clock forward. runCatching turns an exception in the condition into false, so conditions
     * may use hard casts while another fragment is still on screen.
     */
    private fun waitFor(activity: MainActivity, condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runCatching(condition).getOrDefault(false)) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out; the screen shows ${shown(activity)}")
    }

    private fun home(): Pair<MainActivity, HomeFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Nine dashboard children means home has finished loading.
        waitFor(activity) { (shown(activity) as HomeFragment).binding.llDashboard.childCount == 9 }
        return activity to shown(activity) as HomeFragment
    }

    /**
     * Taps the dashboard row with the given text among the first seven children.
     */
    private fun open(activity: MainActivity, home: HomeFragment, row: String) =
        (0 until 7).map { home.binding.llDashboard.getChildAt(it) as TextView }
            .first { it.text == row }.performClick()

    /** The store's answer with [purchase], as the billing library hands it to the app. */
    private fun deliver(purchase: Purchase) = ApplicationProvider.getApplicationContext<BaseApplication>()
        .onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), mutableListOf(purchase))

    /** How many orders Ana has on the server. */
    private fun anasOrders(): Int {
        // Lists the signed-in user's orders with that user's bearer token and returns how many the
        // JSON array holds.
        val orders = java.net.URL(server.url + "/api/orders").openConnection().apply { setRequestProperty("Authorization", "Bearer token-ana") }
        return com.google.gson.JsonParser.parseString(orders.getInputStream().reader().readText()).asJsonArray.size()
    }

    @Test
    fun searchFindsByNameKeepsTheSearchAndDeletesIt() {
        val (activity, home) = home()
        open(activity, home, "Featured products")
        waitFor(activity) { (shown(activity) as ProductListComposeFragment).view != null }
        (shown(activity) as ProductListComposeFragment).onRightButtonClick(AMSTitleBar.RightButtonType.SEARCH)
        waitFor(activity) { (shown(activity) as SearchFragment).view != null }
        val search = shown(activity) as SearchFragment
        assertEquals("product", search.kind)

        search.binding.etSearch.setText("tote")
        // Sending IME_ACTION_SEARCH submits the typed text the way the keyboard's search key
        // would.
        search.binding.etSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        waitFor(activity) { search.binding.rvResults.childCount == 1 }
        assertEquals("Canvas Tote", (search.binding.rvResults.getChildAt(0) as TextView).text.toString())
        search.search("pack")
        waitFor(activity) { (search.binding.rvResults.getChildAt(0) as TextView).text == "Leather Backpack" }
        // Saved searches are kept newest first: "pack", then "tote".
        assertEquals(listOf("pack", "tote"), SearchFragment.savedSearches(context, "product"))

        // A saved search's tap searches again; its end icon deletes it.
        waitFor(activity) { search.binding.rvSaved.childCount == 2 }
        // Tapping the second saved entry ("tote") searches it again.
        search.binding.rvSaved.getChildAt(1).findViewById<TextView>(R.id.tv_search)!!.performClick()
        waitFor(activity) { (search.binding.rvResults.getChildAt(0) as TextView).text == "Canvas Tote" }
        // Searching a saved term moves it back to the front.
        assertEquals(listOf("tote", "pack"), SearchFragment.savedSearches(context, "product"))
        // The saved list rebinds after the reorder, so the test waits until row 1 shows "pack"
        // before deleting it.
        waitFor(activity) { search.binding.rvSaved.getChildAt(1).findViewById<TextView>(R.id.tv_search)!!.text == "pack" }
        // The end icon of row 1 deletes "pack" from the stored list at once.
        search.binding.rvSaved.getChildAt(1).findViewById<android.view.View>(R.id.iv_search_end)!!.performClick()
        assertEquals(listOf("tote"), SearchFragment.savedSearches(context, "product"))
        waitFor(activity) { search.binding.rvSaved.childCount == 1 }

        // A result opens its detail screen.
        search.binding.rvResults.getChildAt(0).performClick()
        waitFor(activity) { (shown(activity) as ProductDetailFragment).getBinding().tvProductName.text == "Canvas Tote" }
    }

    @Test
    fun plusOneStepsUpWithinTheStock() {
        val (activity, home) = home()
        open(activity, home, "Canvas Tote")
        waitFor(activity) { (shown(activity) as ProductDetailFragment).view != null }
        val binding = (shown(activity) as ProductDetailFragment).getBinding()
        // The cart control stores one unit, so the + taps start from 1.
        binding.cartView.performClick()
        repeat(3) { binding.ivPlus.performClick() }
        // Three + taps from 1 end at 3, not 4: the step stops at 3.
        assertEquals("3", binding.quantityInput.text.toString())
        assertEquals(listOf("201x3"), ApiData.getCartProducts(context).map { "${it.id}x${it.quantity}" })
    }

    @Test
    fun aWishlistAddShowsInTheWishlistScreenAndItsHeartRemovesIt() {
        // Storing a token and isLoggedIn in the app's preferences makes the app act signed in.
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("login_data", """{"token_type":"Bearer","access_token":"token-ana"}""").putBoolean("isLoggedIn", true).commit()
        val (activity, home) = home()
        open(activity, home, "Canvas Tote")
        waitFor(activity) { (shown(activity) as ProductDetailFragment).view != null }
        (shown(activity) as ProductDetailFragment).getBinding().ivWishlist.performClick()
        // The heart's tag turns true once the server has accepted the wishlist add.
        waitFor(activity) { (shown(activity) as ProductDetailFragment).getBinding().ivWishlist.tag == true }
        activity.supportFragmentManager.popBackStack()
        waitFor(activity) { (shown(activity) as HomeFragment).view != null }
        open(activity, shown(activity) as HomeFragment, "Featured products")
        waitFor(activity) { (shown(activity) as ProductListComposeFragment).view != null }
        (shown(activity) as ProductListComposeFragment).onRightButtonClick(AMSTitleBar.RightButtonType.WISH)
        // Two rows: the product already on the user's wishlist on the server, plus the one just
        // added.
        waitFor(activity) { (shown(activity) as WishlistFragment).list.childCount == 2 }
        val wishlist = shown(activity) as WishlistFragment
        // Each row's first child holds the product name.
        val names = { (0 until wishlist.list.childCount).map { ((wishlist.list.getChildAt(it) as android.view.ViewGroup).getChildAt(0) as TextView).text.toString() } }
        // The earlier wishlist entry comes first and the new one last.
        assertEquals(listOf("City Sneaker", "Canvas Tote"), names())

        (wishlist.list.getChildAt(1) as android.view.ViewGroup).getChildAt(1).performClick()
        waitFor(activity) { names() == listOf("City Sneaker") }
        // The stored profile's wishlist keeps only the remaining product's id.
        assertEquals(listOf("102"), ApiData.getUserProfileData(context)!!.ams_wishlist)
    }

    @Test
    fun aVerifiedPurchaseOnTheDetailScreenPlacesTheProductsOrder() {
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("login_data", """{"token_type":"Bearer","access_token":"token-ana"}""").putBoolean("isLoggedIn", true).commit()
        // A stored shipping address that the order should carry.
        ApiData.saveLocalShippingData(context, Shipping("Ana", "Silva", "Acme", "1 Main St", "", "Austin", "TX", "73301", "US"))
        val (activity, home) = home()
        open(activity, home, "Canvas Tote")
        waitFor(activity) { (shown(activity) as ProductDetailFragment).view != null }
        val detail = shown(activity) as ProductDetailFragment
        // A purchase built from the billing JSON and a signature string, then handed to the app.
        val purchase = Purchase("""{"orderId":"GPA.2","productId":"tote","purchaseState":0,"purchaseToken":"tok-2"}""", "sig")
        deliver(purchase)
        // The app verifies the purchase, places an order and shows the result screen.
        waitFor(activity) { shown(activity) is PurchaseResultFragment }
        // The result screen's arguments report success.
        assertEquals(true, shown(activity)!!.requireArguments().getBoolean("is_success"))
        // The detail view model keeps the created order; this test reads it through the success's
        // value field.
        val order = (detail.getViewModel().createOrderResponse.value as Resource.Success).value
        // The order total matches the product's $25.00.
        assertEquals("25.00", order.total)
        org.junit.Assert.assertTrue(order.id > 0)
        // The stored shipping address goes whole, its company too, which Ana's billing address leaves empty.
        assertEquals("Acme", AppScreen.order(server, order.id)["shipping"].asJsonObject["company"].asString)
        // Back to the product: the one purchase places no second order.
        activity.supportFragmentManager.popBackStack()
        // Back on the detail screen, it must not act on the same purchase again.
        waitFor(activity) { (shown(activity) as? ProductDetailFragment)?.view != null }
        // Idling and sleeping about 1 s gives a repeated order time to reach the server before the
        // count.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertEquals(1, anasOrders())
    }

    @Test
    fun withIapOnTheListsCheckAnswersUnpaidAndATestsOwnPurchaseIsVerifiedAndOrdered() {
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("login_data", """{"token_type":"Bearer","access_token":"token-ana"}""").putBoolean("isLoggedIn", true).commit()
        ApiData.saveLocalShippingData(context, Shipping("Ana", "Silva", "Acme", "1 Main St", "", "Austin", "TX", "73301", "US"))
        val (activity, home) = home()
        // Sets the IAP status in the loaded config to 1 before the list opens.
        config.AppConfig.defaultData!!.theme!!.subscription_add_ons = SubscriptionAddOns(Iap(IapData(IapStatus(1))))
        open(activity, home, "Featured products")
        waitFor(activity) { (shown(activity) as? ProductListComposeFragment)?.view != null }
        val list = shown(activity) as ProductListComposeFragment
        var isIap: Boolean? = null
        // checkIap answers through its callback, so the test waits until the answer is set.
        list.checkIap("201") { isIap = it }
        waitFor(activity) { isIap != null }
        // The answer is false and no order exists yet.
        assertEquals(false, isIap)
        assertEquals(null, list.getViewModel().createOrderLiveData.value)

        val purchase = Purchase("""{"orderId":"GPA.3","productId":"201","purchaseState":0,"purchaseToken":"tok-3"}""", "sig")
        deliver(purchase)
        waitFor(activity) { shown(activity) is PurchaseResultFragment }
        assertEquals(true, shown(activity)!!.requireArguments().getBoolean("is_success"))
        // The list's view model keeps the created order; this test reads it through the success's
        // data field.
        val first = (list.getViewModel().createOrderLiveData.value as Resource.Success).data
        assertEquals("25.00", first.total)
        // The order's shipping address keeps the stored company.
        assertEquals("Acme", AppScreen.order(server, first.id)["shipping"].asJsonObject["company"].asString)

        // A second purchase while the result screen shows: verified and ordered once, when the list is back.
        val second = Purchase("""{"orderId":"GPA.4","productId":"201","purchaseState":0,"purchaseToken":"tok-4"}""", "sig")
        // The second purchase arrives while the result screen is still shown; popping returns to
        // the list.
        deliver(second)
        activity.supportFragmentManager.popBackStack()
        // The next order id, first.id + 1, shows the second purchase was ordered.
        waitFor(activity) { (list.getViewModel().createOrderLiveData.value as? Resource.Success)?.data?.id == first.id + 1 }
        waitFor(activity) { shown(activity) is PurchaseResultFragment }
        // About 1 s of idling lets any duplicate order or result screen appear before the counts.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        // Only one result screen is among the activity's fragments.
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is PurchaseResultFragment })
        // The two purchases made exactly two orders on the server.
        assertEquals(2, anasOrders())
    }
}
