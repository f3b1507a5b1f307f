/*
 * Drives MainActivity under Robolectric from home to a product's detail screen, then to the cart
 * and coupon screens, and checks both what each screen shows and what the locally stored cart
 * holds. The helpers build on each other: detail() launches the activity and opens the product
 * from the home dashboard, and cartScreen() then puts the product in the cart, goes back home and
 * opens the cart from the title bar. Each test builds its own activity. Each waits through
 * waitFor, which advances the main looper and also lets real time pass, so network answers can
 * arrive.
 */
package app.checkout

import app.beltador.android.AppScreen
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.beltador.android.R
import app.beltador.android.network.ApiData
import app.beltador.android.ui.activities.AuthActivity
import app.beltador.android.ui.activities.MainActivity
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import fragments.HomeFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J09 product detail, J10 wishlist heart, J13 cart, J14 coupons: through MainActivity and the app's navigation. */
@RunWith(RobolectricTestRunner::class)
class DetailCartTest : AppScreen() {
    /**
     * Application context, used only to read the stored cart through ApiData.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Polls up to 800 times, so the wait is bounded at roughly 800 × (25 ms of looper time + 25 ms
     * of real sleep). An exception thrown by the condition is not caught, which is why the
     * conditions use safe casts.
     */
    private fun waitFor(activity: MainActivity, condition: () -> Boolean) {
        repeat(800) {
            // idleFor moves the looper clock forward, so tasks posted with a delay run too; a
            // plain idle would leave them pending.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            if (condition()) return
            Thread.sleep(25)
        }
        // The message names the fragment on screen, which shows where navigation stalled.
        throw AssertionError("timed out; the screen shows ${shown(activity)}")
    }

    /**
     * Renders each cart line as id, "x", quantity, e.g. product 201 with quantity 2 gives "201x2",
     * so the assertions can compare plain string lists.
     */
    private fun cart() = ApiData.getCartProducts(context).map { "${it.id}x${it.quantity}" }

    /** Home, then the Canvas Tote row: its detail screen. */
    private fun detail(): Pair<MainActivity, ProductDetailFragment> {
        // setup() runs create, start and resume, so the activity attaches its first fragment.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Nine dashboard children is the loaded home screen; the safe cast keeps the check false
        // while another fragment is shown.
        waitFor(activity) { (shown(activity) as? HomeFragment)?.binding?.llDashboard?.childCount == 9 }
        // Only the first seven dashboard children are searched and cast to TextView, so the row
        // must sit among them.
        val home = shown(activity) as HomeFragment
        (0 until 7).map { home.binding.llDashboard.getChildAt(it) as TextView }
            .first { it.text == "Canvas Tote" }.performClick()
        // The detail fragment is on screen once its view exists; its bindings are only usable from
        // then on.
        waitFor(activity) { (shown(activity) as? ProductDetailFragment)?.view != null }
        return activity to shown(activity) as ProductDetailFragment
    }

    @Test
    fun detailShowsTheProductAddsToCartStepsDownAndIsRecentlyViewed() {
        val (activity, detail) = detail()
        val binding = detail.getBinding()
        assertEquals("Canvas Tote", binding.tvProductName.text.toString())
        // The price is shown formatted with a currency sign and two decimals.
        assertEquals("$25.00", binding.tvPrice.text.toString())
        // Two pages means the product's two images.
        assertEquals(2, binding.pager.adapter!!.count)
        // Each image shows: its placeholder, or the error image where it can't be had.
        waitFor(activity) { (0 until binding.pager.childCount).count { (binding.pager.getChildAt(it) as android.widget.ImageView).drawable != null } == 2 }
        // Opening the detail screen records product 201 as recently viewed.
        assertEquals(listOf(201), ApiData.getRecentlyViewedProducts(context).map { it.id })

        // The cart control adds one unit, which makes a "201x1" line and shows the count row.
        binding.cartView.performClick()
        assertEquals(listOf("201x1"), cart())
        assertEquals(View.VISIBLE, binding.rlCartCount.visibility)

        // Stepping down from 1 to 0 deletes the cart line, brings back the add button and hides
        // the count row.
        binding.ivMinus.performClick()
        assertEquals("0", binding.quantityInput.text.toString())
        assertEquals(emptyList<String>(), cart())
        assertEquals(View.VISIBLE, binding.btnAddCart.visibility)
        assertEquals(View.GONE, binding.rlCartCount.visibility)

        // With no cart line, −1 from 3 puts 2 in the cart (it once subtracted twice).
        binding.quantityInput.setText("3")
        // The typed 3 is not written to the cart by setText; only the click stores the lowered
        // value.
        binding.ivMinus.performClick()
        assertEquals("2", binding.quantityInput.text.toString())
        assertEquals(listOf("201x2"), cart())

        // The image pager follows the chosen image (TaskRunnable kind 2).
        binding.pager.getChildAt(0).performClick()
        // The pager moves through a posted task, so the test waits instead of asserting at once.
        waitFor(activity) { binding.pager.currentItem == 1 }
        // The fragment's selectedImage agrees with the pager's current item.
        assertEquals(1, detail.selectedImage)
    }

    /** The pull-to-refresh (ActionCallback) reloads the product and its reviews, its images not doubled. */
    @Test
    fun pullToRefreshReloadsTheProductAndItsReviews() {
        val (activity, detail) = detail()
        val binding = detail.getBinding()
        // Posts a new review straight to the server, so the refresh has something the first load
        // did not.
        val post = URL(server.url + "/api/reviews").openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.outputStream.use { it.write("""{"product_id": 201, "reviewer": "Cy", "review": "Roomy.", "rating": 5}""".toByteArray()) }
        // Reading the response makes the POST complete before the refresh starts; closing the
        // stream releases the connection.
        post.inputStream.close()
        // SwipeRefreshLayout offers no public way to fire its listener, so reflection reads the
        // private mListener and calls onRefresh as a pull would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(binding.swipeRefreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The image count must still be 2 after the reload; a reload that appended images would
        // give 4.
        waitFor(activity) { binding.llReviews.childCount == 1 && binding.pager.adapter!!.count == 2 }
        // A review row reads reviewer, colon, text, then the rating in parentheses.
        assertEquals("Cy: Roomy. (5)", (binding.llReviews.getChildAt(0) as TextView).text.toString())
        // The spinner is stopped once the reload ends.
        assertEquals(false, binding.swipeRefreshLayout.isRefreshing)
    }

    @Test
    fun signedOutTheHeartOpensLogin() {
        // No login is stored here, so the heart is pressed while signed out.
        val (activity, detail) = detail()
        detail.getBinding().ivWishlist.performClick()
        // Robolectric records the started intent; its component must be AuthActivity.
        assertEquals(AuthActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** Two lines in the local cart, then the cart from home's title bar. */
    private fun cartScreen(): Pair<MainActivity, CartFragment> {
        // Builds a single cart line with quantity 2, which the cart test expects to total 2 ×
        // $25.00 = $50.00.
        val (activity, detail) = detail()
        detail.getBinding().cartView.performClick()
        // updateCart sets the detail product's quantity to 2, replacing the 1 the click above
        // stored.
        detail.updateCart(detail.getViewModel().getProductDetails(), 2)
        // Popping the back stack returns to home, whose title bar opens the cart.
        activity.supportFragmentManager.popBackStack()
        waitFor(activity) { (shown(activity) as? HomeFragment)?.view != null }
        val home = shown(activity) as HomeFragment
        // Calls the title bar's cart handler directly, as a tap on its cart button would.
        home.onRightButtonClick(AMSTitleBar.RightButtonType.CART)
        waitFor(activity) { (shown(activity) as? CartFragment)?.view != null }
        val cart = shown(activity) as CartFragment
        // The RecyclerView lays out its rows later, so the test waits for the single row.
        waitFor(activity) { cart.binding.rvCart.childCount == 1 }
        return activity to cart
    }

    @Test
    fun cartShowsItsLinesAndTotalsAndDecreaseAndRemoveChangeIt() {
        val (activity, cart) = cartScreen()
        // Two units at $25.00 give $50.00.
        assertEquals("$50.00", cart.binding.tvTotal.text.toString())
        val row = cart.binding.rvCart.getChildAt(0)
        assertEquals("Canvas Tote", row.findViewById<TextView>(R.id.tv_name)!!.text.toString())
        // The row's minus lowers the stored quantity to 1, and the total follows at once to
        // $25.00.
        row.findViewById<View>(R.id.iv_minus)!!.performClick()
        assertEquals(listOf("201x1"), cart())
        assertEquals("$25.00", cart.binding.tvTotal.text.toString())
        cart.binding.rvCart.getChildAt(0).findViewById<View>(R.id.iv_remove)!!.performClick()
        // The removed row leaves the RecyclerView only after a layout pass, hence the wait.
        waitFor(activity) { cart.binding.rvCart.childCount == 0 }
        assertEquals(emptyList<String>(), cart())
        // With an empty cart the total shows $0.00.
        assertEquals("$0.00", cart.binding.tvTotal.text.toString())
    }

    @Test
    fun couponsApplyAndTheirErrorsShow() {
        val (activity, cart) = cartScreen()
        cart.binding.tvApplyCoupon.performClick()
        waitFor(activity) { (shown(activity) as? CouponFragment)?.view != null }
        val coupons = shown(activity) as CouponFragment
        val code = coupons.binding.couponCode
        val apply = coupons.binding.btnApply

        // With an empty code the toast appears synchronously, without a call to the server.
        apply.performClick()
        assertEquals("Please enter a coupon code.", ShadowToast.getTextOfLatestToast())

        code.setText(" NOPE ")
        apply.performClick()
        // The server's answer arrives later; the toast quotes the code with its spaces trimmed.
        waitFor(activity) { ShadowToast.getTextOfLatestToast() == "Coupon \"NOPE\" does not exist!" }

        code.setText(" SAVE10")
        apply.performClick()
        // Once applied, the coupon list holds just the trimmed code.
        waitFor(activity) { coupons.couponAdapter.coupons.map { it.code } == listOf("SAVE10") }
        code.setText("SAVE10 ")
        apply.performClick()
        // The same code with a trailing space counts as a duplicate after trimming, and the toast
        // shows synchronously.
        assertEquals("Coupon Already Applied", ShadowToast.getTextOfLatestToast())

        activity.supportFragmentManager.popBackStack()
        waitFor(activity) { (shown(activity) as? CartFragment)?.view != null }
        val back = shown(activity) as CartFragment
        // Back on the cart, the coupon amount is shown negative and the total is $50.00 − $5.00 =
        // $45.00.
        assertEquals("-$5.00", back.binding.tvCouponAmount.text.toString())
        assertEquals("$45.00", back.binding.tvTotal.text.toString())

        // Remove the reward points: the rewards rows hide and the points reset.
        back.binding.ivRewardsCancel.performClick()
        assertEquals(View.GONE, back.binding.tvRewardsAmount.visibility)
        // The redeemed points are held as the string "0", not as a number.
        assertEquals("0", back.viewModel.redeemedPoints.value)

        // Clear the coupons (MixedClickListener case 1): no discount, the whole total.
        back.binding.ivClearCoupons.performClick()
        // With the coupons cleared, the amount reads -$0.00 and the total returns to the full
        // $50.00.
        assertEquals("-$0.00", back.binding.tvCouponAmount.text.toString())
        assertEquals("$50.00", back.binding.tvTotal.text.toString())
    }
}
