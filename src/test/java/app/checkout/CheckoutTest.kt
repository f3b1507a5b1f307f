/*
 * Covers checkout through the running app against the test shop server: the review with its stored
 * addresses, the billing form's validation, shipping methods, payment and the result screen, a
 * signed-in user's billing save reaching the server profile, buying one product at once, and the
 * app's handling of billing-client answers and purchase updates. Compose screens are read and
 * driven through their semantics tree by nodes, texts and click, view screens through their
 * bindings. Orders and profiles are then read back from the server through a separately built
 * ApiInterface client or AppScreen.order.
 */
package app.checkout

import app.beltador.android.AppScreen
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.beltador.android.network.ApiData
import app.beltador.android.network.models.cart.CartProductItem
import app.beltador.android.network.models.userProfile.Billing
import app.beltador.android.network.models.userProfile.Shipping
import app.beltador.android.ui.activities.MainActivity
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import fragments.HomeFragment
import androidx.test.core.app.ApplicationProvider
import app.beltador.android.BaseApplication
import app.beltador.android.PurchaseListener
import app.beltador.android.network.Resource
import app.beltador.android.network.models.shipping.ShippingMethodModel
import app.viewmodel.ShippingViewModel
import base.RemoteDataSource
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetailsParams
import api.ApiInterface
import kotlinx.coroutines.runBlocking
import repository.ShippingRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

/** J15 review, J16 billing form, J17 shipping methods listed, picked and saved on the stand-in, J18 payment and order; the store answers unpaid without Google Play. */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest : AppScreen() {


    @Test
    fun theChosenShippingMethodIsSavedToTheProfile() {
        // Drives the view model directly with the app's own client and repository, without any
        // screen.
        val api = RemoteDataSource().buildApi(ApiInterface::class.java)
        val viewModel = ShippingViewModel(ShippingRepository(api))
        viewModel.saveShippingMethod("Bearer token-ana", ShippingMethodModel("flat_rate", "Flat rate", "5.00"))
        // userProfile holds nothing until the save's request answers, so the wait ends on its
        // first value.
        waitFor { viewModel.userProfile.value != null }
        assertEquals(true, viewModel.userProfile.value is Resource.Success)
        // Reads the profile back from the server with the same token used for the save.
        val profile = runBlocking { api.getUserProfile(server.url + "/api/user/profile", mapOf("Authorization" to "Bearer token-ana")) }
        assertEquals("Austin", profile.shipping?.city)
    }

    @Test
    fun theStoreAnswersUnpaidAndOnlyADeliveredPurchaseReachesTheScreenOnce() {
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        var answer: BillingResult? = null
        // Without a store to connect to, the query must fail: the code is not OK and no details
        // come back.
        val params = SkuDetailsParams.newBuilder().setSkusList(listOf("premium")).setType("inapp").build()
        app.getBillingClient().querySkuDetailsAsync(params) { result, details -> answer = result; assertEquals(true, details.isNullOrEmpty()) }
        // The answer arrives through a callback, so the looper is run until it has been set.
        waitFor { answer != null }
        assertNotEquals(BillingClient.BillingResponseCode.OK, answer!!.responseCode)

        val received = mutableListOf<Purchase>()
        app.setPurchaseListener(object : PurchaseListener {
            override fun onPurchaseUpdated(purchase: Purchase) { received += purchase }
        })
        // Built from purchase JSON and a signature, with purchase state 0 and token tok-1.
        val purchase = Purchase("""{"orderId":"GPA.1","productId":"premium","purchaseState":0,"purchaseToken":"tok-1"}""", "sig")
        // A cancelled update carrying the same purchase must not reach the listener.
        app.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build(), mutableListOf(purchase))
        app.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), mutableListOf(purchase))
        // Only the OK update arrived, so the list holds tok-1 once.
        assertEquals(listOf("tok-1"), received.map { it.purchaseToken })
        app.setPurchaseListener(null)
        // With the listener cleared, an OK update reaches nobody and the count stays at 1.
        app.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), mutableListOf(purchase))
        assertEquals(1, received.size)
    }

    private var debug: () -> Any? = { null }

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** The Compose nodes under [view] (the first Compose view in it), depth first. */
    private fun nodes(view: View): List<SemanticsNode> {
        // Finds the first AbstractComposeView depth first; its first child is the ViewRootForTest
        // whose semantics owner yields the unmerged tree, so nodes inside merged parents are still
        // listed.
        fun compose(v: View): AbstractComposeView? = v as? AbstractComposeView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { compose(g.getChildAt(it)) } }
        val root = (compose(view)?.getChildAt(0) as? ViewRootForTest ?: return emptyList()).semanticsOwner.unmergedRootSemanticsNode
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        return walk(root)
    }

    /**
     * Collects both displayed text and text-field contents, so a field's current value counts as
     * shown text.
     */
    private fun texts(view: View) = nodes(view).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } + listOfNotNull(it.config.getOrNull(SemanticsProperties.EditableText)?.text) }

    /** Taps the clickable node that holds [text]. */
    private fun click(view: View, text: String) = nodes(view).last { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && n.children.any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    }.config[SemanticsActions.OnClick].action!!()

    @Test
    fun reviewShowsTheStoredAddressesEditingBillingValidatesAndComesBackUpdatedAndContinueGoesOn() {
        // Billing in Texas, United States and shipping in Portugal with an empty state, stored
        // before the app starts so the review reads them.
        ApiData.saveLocalBillingData(context, Billing("1 Main St", "", "Austin", "", "US", "ana@example.com", "Ana", "Silva", "5550100", "73301", "TX"))
        ApiData.saveLocalShippingData(context, Shipping("Ana", "Silva", "", "9 Dock Rd", "", "Lisbon", "", "1100", "PT"))
        // Two items, so the cart is not empty when checkout starts.
        listOf(201 to "Canvas Tote", 202 to "Leather Backpack").forEach { (id, name) ->
            ApiData.addToCart(context, CartProductItem().apply { setId(id); setName(name); setQuantity("1"); setPrice("10") })
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Home only needs a view here, not its loaded dashboard rows.
        waitFor { (shown(activity) as? HomeFragment)?.view != null }
        (shown(activity) as HomeFragment).onRightButtonClick(AMSTitleBar.RightButtonType.CART)
        waitFor { (shown(activity) as? CartFragment)?.view != null }
        (shown(activity) as CartFragment).binding.btnCheckout.performClick()
        waitFor { (shown(activity) as? CheckoutFragment)?.view != null }
        val review = shown(activity) as CheckoutFragment
        debug = { listOf(shown(activity), runCatching { texts(shown(activity)!!.requireView()) }, ShadowToast.getTextOfLatestToast()) }
        // The review draws the addresses once its data arrives, so the name is awaited before the
        // texts are read.
        waitFor { texts(review.requireView()).contains("Ana Silva") }
        val shownTexts = texts(review.requireView())
        // Codes are shown as names: TX as Texas and US as United States, with the postcode last.
        assertEquals(true, shownTexts.contains("1 Main St, Austin, Texas, United States, 73301"))
        assertEquals(true, shownTexts.contains("9 Dock Rd, Lisbon, Portugal, 1100"))

        review.onEditBillingClick()
        waitFor { (shown(activity) as? BillingDetailsFragment)?.view != null }
        val form = shown(activity) as BillingDetailsFragment
        // The form starts from the stored billing address, its codes shown as country and state
        // names.
        waitFor { texts(form.requireView()).containsAll(listOf("Ana", "Silva", "Austin", "United States", "Texas", "73301")) }
        // The form keeps the store's checkout fields.
        waitFor { context.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).getString("checkout_fields_data", "").orEmpty().contains("first_name") }
        // The phone field takes digits only: an edit with a dash is refused, a digits-only edit is kept.
        fun typePhone(text: String) = nodes(form.requireView()).first { it.config.getOrNull(SemanticsProperties.EditableText)?.text.orEmpty().matches(Regex("[0-9]{7}")) }
            .config[SemanticsActions.SetText].action!!(androidx.compose.ui.text.AnnotatedString(text))
        // typePhone finds the field by a seven-digit value; the dashed edit is refused, so the
        // field still holds seven digits and the next call finds it again.
        typePhone("555-0100")
        waitFor { texts(form.requireView()).contains("5550100") && !texts(form.requireView()).contains("555-0100") }
        typePhone("5550199")
        waitFor { texts(form.requireView()).contains("5550199") }
        // Going by the values passed, the arguments run first name, last name, second address
        // line, postcode, country, phone, first address line, state, a ninth left empty, city and
        // email.
        form.saveBillingAddress("", "Silva", "", "73301", "United States", "5550100", "1 Main St", "Texas", "", "Austin", "ana@example.com")
        // Each invalid call toasts one message and stays on the form; the cases shown are an empty
        // first name, an email with nothing after the at sign and a three-digit phone.
        assertEquals("Please enter your first name", ShadowToast.getTextOfLatestToast())
        form.saveBillingAddress("Ana", "Silva", "", "73301", "United States", "5550100", "1 Main St", "Texas", "", "Austin", "ana@")
        assertEquals("Please enter a valid email", ShadowToast.getTextOfLatestToast())
        form.saveBillingAddress("Ana", "Silva", "", "73301", "United States", "555", "1 Main St", "Texas", "", "Austin", "ana@example.com")
        assertEquals("Please enter a valid phone number", ShadowToast.getTextOfLatestToast())
        // The form's country and state lists are the server's countries, stored when the review opened.
        assertEquals(listOf("United States" to listOf("Texas", "California"), "Portugal" to emptyList()),
            ApiData.getBillingCountries(context).map { c -> c.name to c.states.map { it.name } })
        // A valid save with California, a state from that stored list, goes back to the review.
        form.saveBillingAddress("Ana", "Silva", "Apt 2", "90001", "United States", "5550100", "5 Palm Ave", "California", "", "Los Angeles", "ana@example.com")
        waitFor { (shown(activity) as? CheckoutFragment)?.view != null }
        val saved = ApiData.getLocalBillingData(context)!!
        // Country and state are stored as the codes US and CA, and the second address line is
        // kept.
        assertEquals(listOf("US", "CA", "Apt 2"), listOf(saved.country, saved.state, saved.address_2))
        val back = shown(activity) as CheckoutFragment
        waitFor { texts(back.requireView()).contains("5 Palm Ave, Apt 2, Los Angeles, California, United States, 90001") }

        // Continue checks the shipping address first, and its state was stored empty.
        click(back.requireView(), "Continue")
        assertEquals("Please enter your shipping state", ShadowToast.getTextOfLatestToast())
        back.onEditShippingClick()
        // fields[6] on this form is the shipping state, the seventh value left empty above.
        waitFor { (shown(activity) as? AddressFormFragment)?.view != null }
        (shown(activity) as AddressFormFragment).apply { fields[6].setText("Lisboa") }.save()
        waitFor { (shown(activity) as? CheckoutFragment)?.view?.let { texts(it).contains("9 Dock Rd, Lisbon, Lisboa, Portugal, 1100") } == true }
        click(shown(activity)!!.requireView(), "Continue")
        // The server offers two methods, each shown with its cost.
        waitFor { (shown(activity) as? CheckoutAddressFragment)?.binding?.methods?.group?.childCount == 2 }
        val methods = (shown(activity) as CheckoutAddressFragment).binding.methods
        assertEquals(listOf("Flat rate $5.00", "Free shipping $0.00"), (0 until 2).map { (methods.group.getChildAt(it) as android.widget.RadioButton).text.toString() })
        // check takes a view id, not an index; id 2 picks the second button, free shipping, as the
        // saved method_id shows.
        methods.group.check(2)
        methods.continueButton.performClick()
        assertEquals("free_shipping", ApiData.getShippingMethodResponse(context)?.method_id)

        // J18: the payment step places the cart's order; the server's totals; confirm opens the result screen.
        waitFor { (shown(activity) as? PaymentFragment)?.binding?.methods?.childCount == 2 }
        val payment = shown(activity) as PaymentFragment
        // Again by view id: the second of the two payment methods.
        payment.binding.methods.check(2)
        payment.binding.btnPlaceOrder.performClick()
        // Placing the order fills the list with the single order the server created.
        waitFor { payment.binding.orders.adapter?.itemCount == 1 }
        val order = (payment.viewModel.orderResult.value as Resource.Success).data
        // The totals are the server's; free shipping gives a shipping total of 0.00.
        assertEquals(listOf("174.99", "0.00", "stripe"), listOf(order.total, order.shipping_total, order.payment_method))
        // Laid out by hand so the view holder for row 0 exists.
        payment.binding.orders.measure(0, 0); payment.binding.orders.layout(0, 0, 1000, 1000)
        (payment.binding.orders.findViewHolderForAdapterPosition(0) as adapters.PaymentAdapter.ViewHolder).confirm.performClick()
        waitFor { (shown(activity) as? PurchaseResultFragment)?.view != null }
        // The message puts the thanks on one line and the order number with its total on the next.
        assertEquals("Thank you. Your order has been placed.\n#${order.id} 174.99", (shown(activity) as PurchaseResultFragment).message.text.toString())
        (shown(activity) as PurchaseResultFragment).home.performClick()
        waitFor { shown(activity) is checkout.NavigationTargetFragment }
    }

    @Test
    fun aSignedInUsersDefaultBillingUpdatesTheProfile() {
        val prefs = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        // A signed-in session written straight into preferences before start, with a token the
        // server knows.
        prefs.edit().putBoolean("isLoggedIn", true).putString("login_data", """{"token_type":"Bearer","access_token":"token-ana"}""").apply()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Also waits for the profile, which the app fetches for a signed-in user after start.
        waitFor { (shown(activity) as? HomeFragment)?.view != null && ApiData.getUserProfileData(context) != null }
        // The review is opened directly with radio_default_selection set, and the wait below shows
        // it then displays the profile's billing address.
        activity.loadFragment(CheckoutFragment().apply { arguments = Bundle().apply { putBoolean("radio_default_selection", true) } }, true)
        waitFor { (shown(activity) as? CheckoutFragment)?.view?.let { texts(it).contains("1 Main St, Austin, Texas, United States, 73301") } == true }
        (shown(activity) as CheckoutFragment).onEditShippingClick()
        // The shipping form starts from the profile's address that the review shows.
        waitFor { (shown(activity) as? AddressFormFragment)?.view != null }
        // fields[3] is the first address line, filled in from the profile.
        assertEquals("1 Main St", (shown(activity) as AddressFormFragment).fields[3].text.toString())
        // Back to the review without saving the shipping form.
        activity.supportFragmentManager.popBackStack()
        waitFor { (shown(activity) as? CheckoutFragment)?.view != null }
        (shown(activity) as CheckoutFragment).onEditBillingClick()
        waitFor { (shown(activity) as? BillingDetailsFragment)?.view != null }
        (shown(activity) as BillingDetailsFragment).saveBillingAddress("Ana", "Silva", "", "90001", "United States", "5550100", "5 Palm Ave", "California", "", "Los Angeles", "ana@example.com")
        waitFor { shown(activity) is CheckoutFragment }
        // For a signed-in user the billing save also updates the server profile and says so.
        assertEquals("Your profile was updated.", ShadowToast.getTextOfLatestToast())
        val profile = runBlocking { RemoteDataSource().buildApi(ApiInterface::class.java).getUserProfile(server.url + "/api/user/profile", mapOf("Authorization" to "Bearer token-ana")) }
        // Only billing changed on the server: its city and state code are new, while the shipping
        // city stays Austin.
        assertEquals(listOf("Los Angeles", "CA", "Austin"), listOf(profile.billing?.city, profile.billing?.state, profile.shipping?.city))
        assertEquals("Los Angeles", ApiData.getUserProfileData(context)?.billing?.city)
    }

    @Test
    fun buyNowReachesPaymentAndTheOrderHoldsTheShownProductAlone() {
        ApiData.saveLocalBillingData(context, Billing("1 Main St", "", "Austin", "", "US", "ana@example.com", "Ana", "Silva", "5550100", "73301", "TX"))
        ApiData.saveLocalShippingData(context, Shipping("Ana", "Silva", "Acme", "1 Main St", "", "Austin", "TX", "73301", "US"))
        // The cart holds another product, 202 twice, which buy now must leave out of the order.
        ApiData.addToCart(context, CartProductItem().apply { setId(202); setName("Leather Backpack"); setQuantity("2"); setPrice("149.99") })
        val (activity, home) = home()
        // The theme's button colour in its short form, which Color.parseColor can't read: the review draws all the same.
        val prefs = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        val data = com.google.gson.JsonParser.parseString(prefs.getString("default_data", "")).asJsonObject
        data.getAsJsonObject("theme").add("base_style", com.google.gson.JsonObject().apply { addProperty("button_color", "#fff") })
        // commit writes synchronously, so the changed colour is in place before the next screen
        // reads it.
        prefs.edit().putString("default_data", data.toString()).commit()
        // Opens the product on home's dashboard row, product 201 as the order shows.
        row(home, "Canvas Tote").performClick()
        waitFor { (shown(activity) as? ProductDetailFragment)?.view != null }
        (shown(activity) as ProductDetailFragment).getBinding().btnBuyNow.performClick()
        // Buy now goes to a review screen of its own rather than CheckoutFragment.
        waitFor { (shown(activity) as? checkout.CheckoutNextFragment)?.view?.let { texts(it).contains("Continue") } == true }
        click(shown(activity)!!.requireView(), "Continue")
        // Once both methods are listed, check(1) picks the first by view id.
        waitFor { (shown(activity) as? CheckoutAddressFragment)?.binding?.methods?.group?.childCount == 2 }
        (shown(activity) as CheckoutAddressFragment).binding.methods.apply { group.check(1) }.continueButton.performClick()
        waitFor { (shown(activity) as? PaymentFragment)?.binding?.methods?.childCount == 2 }
        val payment = shown(activity) as PaymentFragment
        payment.binding.btnPlaceOrder.performClick()
        waitFor { payment.binding.orders.adapter?.itemCount == 1 }
        val order = (payment.viewModel.orderResult.value as Resource.Success).data
        // The order holds only the shown product once; the cart's two backpacks are not in it.
        assertEquals(listOf(201 to 1), order.line_items.orEmpty().map { it.product_id to it.quantity })
        assertEquals("30.00", order.total)
        // The shipping address goes whole, its company too, which the billing address leaves empty.
        assertEquals("Acme", AppScreen.order(server, order.id)["shipping"].asJsonObject["company"].asString)
    }
}
