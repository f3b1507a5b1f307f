/*
 * Opens the featured product list from home and checks how it loads, sorts, filters, adds to the
 * cart and recovers from a failed load. featured() launches MainActivity, taps the featured row
 * and waits until five products are listed. The tests then drive the list fragment's view model
 * and handlers directly and read back the paging snapshot, the request URL and the stored cart.
 */
package app.checkout

import app.beltador.android.AppScreen
import android.app.Dialog
import android.os.Looper
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import app.beltador.android.R
import app.beltador.android.network.ApiData
import app.beltador.android.ui.activities.MainActivity
import app.custompost.list.CardsTest
import filtersort.SortDialog
import fragments.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import productlist.ProductItem

@RunWith(RobolectricTestRunner::class)
class ProductListTest : AppScreen() {

    /**
     * Titles of the items the list's paging source has loaded so far.
     */
    private fun titles(list: ProductListComposeFragment) =
        list.binding.amsProductListComposeView.dataSource!!.itemSnapshotList.items.map { it.title }

    /** From home's featured row to the product list with the stand-in's products. */
    private fun featured(): Pair<MainActivity, ProductListComposeFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor(activity) { (shown(activity) as HomeFragment).binding.llDashboard.childCount == 9 }
        val home = shown(activity) as HomeFragment
        (0 until 7).map { home.binding.llDashboard.getChildAt(it) }.first { (it as TextView).text == "Featured products" }.performClick()
        // Five loaded titles means the first page has arrived.
        waitFor(activity) { titles(shown(activity) as ProductListComposeFragment).size == 5 }
        return activity to shown(activity) as ProductListComposeFragment
    }

    @Test
    fun theFeaturedRowListsTheProductsAndASortPickReordersThem() {
        val (activity, list) = featured()
        // The featured row asks for products with featured=1 from the server the app points at.
        assertEquals(server.url + "/api/products?featured=1", list.viewModel.productUrl)
        list.loadSortOptions()
        // Idling the looper commits the sort dialog's fragment transaction, so the dialog can be
        // found.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SortDialog>().single().dialog as Dialog
        // The options are the first child of the dialog's content root: a LinearLayout of
        // RadioButtons.
        val options = dialog.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as LinearLayout
        assertEquals(listOf("Latest", "Price low to high", "Price high to low"), (0 until options.childCount).map { (options.getChildAt(it) as RadioButton).text.toString() })
        // Option 2 is "Price high to low"; the list reloads with the dearest product first and the
        // query holds orderby=price and order=desc.
        options.getChildAt(2).performClick()
        waitFor(activity) { titles(list).first() == "Leather Backpack" }
        assertEquals("price" to "desc", list.queryParams["orderby"] to list.queryParams["order"])
    }

    @Test
    fun addingFromTheListPutsTheProductInTheLocalCartAndTheBadgeCountsIt() {
        val (activity, list) = featured()
        // Adding from the list writes a local cart line for product 101 with quantity 2.
        list.updateCartQuantity(ProductItem("101"), 2)
        val cart = ApiData.getCartProducts(activity)
        // The quantity is stored as a string, so it is compared as "2".
        assertEquals(listOf(101 to "2"), cart.map { it.id to it.quantity })
        // The line keeps the product's price as a formatted string.
        assertEquals("$89.00", cart[0].price)
        // The title bar badge shows the count, which reaches 2 once it updates.
        waitFor(activity) { list.binding.titleBarPosts.badge.text == "2" }
        // Quantity 0 removes the line entirely.
        list.updateCartQuantity(ProductItem("101"), 0)
        assertEquals(0, ApiData.getCartProducts(activity).size)
    }

    @Test
    fun aFilterWithNoMatchShowsTheEmptyList() {
        val (activity, list) = featured()
        // The filter LiveData takes a query suffix and a list; the suffix is appended to the
        // product URL and reloads the list.
        list.productViewModel.filterQuery.value = "&color=green" to ArrayList()
        waitFor(activity) { titles(list).isEmpty() }
        assertEquals(server.url + "/api/products?featured=1&color=green", list.viewModel.productUrl)
    }

    @Test
    fun aFailedLoadOffersARetryThatChecksTheNetworkAndLoadsAgain() {
        val (activity, list) = featured()
        val url = list.viewModel.productUrl
        // Pointing the URL at a path the server does not serve makes the refresh fail, which
        // brings up a Retry button.
        list.viewModel.productUrl = server.url + "/api/none"
        list.binding.amsProductListComposeView.dataSource!!.refresh()
        waitFor(activity) { "Retry" in CardsTest.texts(list.requireView()) }
        // The working URL is restored before tapping Retry, so the new load can succeed.
        list.viewModel.productUrl = url
        CardsTest.tap(list.requireView(), "Retry")
        // Success means five titles again and the Retry button gone.
        waitFor(activity) { titles(list).size == 5 && "Retry" !in CardsTest.texts(list.requireView()) }
    }
}
