/*
 * Exercises ApiData's cart, recently viewed, auth cookie and default data helpers against the
 * app's shared preferences under Robolectric. Each test goes through the public calls, then reads
 * back either ApiData's getters or the raw preference keys, so it pins both the behaviour and the
 * stored form.
 */
package app.beltador.android.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.beltador.android.network.models.asyncDashboard.Value
import app.beltador.android.network.models.cart.CartProductItem
import app.beltador.android.network.models.defaultData.DefaultData
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiDataTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The preferences file that ApiData writes to, read directly to check which keys exist and
     * what raw text they hold.
     */
    private val prefs = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    private fun item(id: Int, quantity: String, attributes: String = "") =
        CartProductItem().apply { this.id = id; name = "Product $id"; this.attributes = attributes; this.quantity = quantity }

    /**
     * Flattens each line to id, attributes and quantity, so product 1 in red with quantity 1
     * becomes "1redx1" and a whole cart compares as one list of strings.
     */
    private fun cart() = ApiData.getCartProducts(context).map { "${it.id}${it.attributes}x${it.quantity}" }

    private fun product(json: String) = Gson().fromJson(json, Value::class.java)

    @Test
    fun cartMergesSameLinesUpdatesAndRemovesInShownOrder() {
        ApiData.addToCart(context, item(1, "2"))
        ApiData.addToCart(context, item(2, "1"))
        ApiData.addToCart(context, item(3, "1"))
        // Same product and no attributes as the first add, so it merges: 2 + 3 gives 5, and the
        // merged line keeps its old place at the end instead of moving to the front.
        ApiData.addToCart(context, item(1, "3"))
        ApiData.addToCart(context, item(1, "1", "red"))
        // Newest line first; the same product with the same attributes is one line.
        assertEquals(listOf("1redx1", "3x1", "2x1", "1x5"), cart())
        // Returns 5, the quantity on the attribute-less line of product 1, not 6 across both of
        // its lines.
        assertEquals(5, ApiData.getQuantityOfProductInCart(1, context))

        // The quantity is replaced rather than added to (1 becomes 7), and the call reports true.
        assertTrue(ApiData.updateCartQuantity(context, 2, "7"))
        assertEquals(listOf("1redx1", "3x1", "2x7", "1x5"), cart())

        // Positions index the list as shown, and the rest keeps its order.
        ApiData.removeCartProduct(1, context)
        assertEquals(listOf("1redx1", "2x7", "1x5"), cart())
        ApiData.removeCartProduct(0, context)
        assertEquals(listOf("2x7", "1x5"), cart())
    }

    @Test
    fun recentlyViewedIsNewestFirstWithOneEntryPerProductFamily() {
        val apiData = ApiData()
        // Two variants of parent 10, then an unrelated product 20, then parent 10 itself, each
        // added in turn.
        for (json in listOf("""{"id":11,"parent_id":10}""", """{"id":12,"parent_id":10}""", """{"id":20}""", """{"id":10}""")) {
            apiData.addRecentlyViewedProduct(context, product(json), "")
        }
        // The parent replaces both its variants, which stood side by side.
        assertEquals(listOf(10, 20), ApiData.getRecentlyViewedProducts(context).map { it.id })
        // The pair's first holds product 10, the one passed to addRecentlyViewedProduct last on
        // this instance.
        assertEquals(10, apiData.getSelectedProductDetails().first.id)
    }

    @Test
    fun emptyAuthCookiesRemoveTheKey() {
        // An empty JSON object still counts as a value and is stored under auth_cookies.
        ApiData.saveAuthCookies(context, "{}")
        assertTrue(prefs.contains("auth_cookies"))
        // An empty string removes the key outright instead of storing empty text, and the getter
        // then returns null.
        ApiData.saveAuthCookies(context, "")
        assertFalse(prefs.contains("auth_cookies"))
        assertNull(ApiData.getAuthCookies(context))
    }

    @Test
    fun defaultDataRoundTrip() {
        // The currency symbol stays an HTML entity through the round trip, and the web-view flag
        // is the number 1 under theme, app_settings and post_settings.
        val json = """{"service":5,"currency_symbol":"&#36;",""" +
            """"api_version_info":{"api_ams_wc_get_user_profile":{"apiUrl":"http://127.0.0.1/profile"}},""" +
            """"theme":{"app_settings":{"post_settings":{"enable_web_view_interface_bool":1}}}}"""
        val apiData = ApiData()
        apiData.saveDefaultData(context, json)
        assertEquals(5, apiData.defaultData?.service)
        // The raw JSON text is stored verbatim under default_data, not re-serialized from the
        // parsed object.
        assertEquals(json, prefs.getString("default_data", ""))

        val stored = ApiData.getDefaultData(context)
        assertEquals("&#36;", stored.currency_symbol)
        assertEquals("http://127.0.0.1/profile", stored.api_version_info?.api_ams_wc_get_user_profile?.apiUrl)
        assertTrue(ApiData.isWebViewInterfaceEnabled(stored))
        // A freshly constructed DefaultData counts as disabled.
        assertFalse(ApiData.isWebViewInterfaceEnabled(DefaultData()))
    }
}
