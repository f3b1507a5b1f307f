package app.checkout

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.beltador.android.BaseApplication
import app.beltador.android.PurchaseListener
import app.beltador.android.StartMain
import app.beltador.android.network.Resource
import app.beltador.android.network.models.shipping.ShippingMethodModel
import app.viewmodel.ShippingViewModel
import c6.RemoteDataSource
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetailsParams
import i6.ApiInterface
import kotlinx.coroutines.runBlocking
import l6.ShippingRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ShopServer

/** J17 and J19: the chosen shipping method saved on the stand-in; the store answers unpaid without Google Play. */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    private val server = ShopServer().start()

    @Before
    fun point() = StartMain.pointAt(server.url)

    @After
    fun stop() = server.stop()

    private fun waitFor(condition: () -> Boolean) {
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun theChosenShippingMethodIsSavedToTheProfile() {
        val api = androidx.databinding.a_2.e(RemoteDataSource()) as ApiInterface
        val viewModel = ShippingViewModel(ShippingRepository(api))
        viewModel.saveShippingMethod("Bearer token-ana", ShippingMethodModel("flat_rate", "Flat rate", "5.00"))
        waitFor { viewModel.userProfile.value != null }
        assertEquals(true, viewModel.userProfile.value is Resource.Success)
        val profile = runBlocking { api.getUserProfile(server.url + "/api/user/profile", mapOf("Authorization" to "Bearer token-ana")) }
        assertEquals("Austin", profile.shipping?.city)
    }

    @Test
    fun theStoreAnswersUnpaidAndOnlyADeliveredPurchaseReachesTheScreenOnce() {
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        var answer: BillingResult? = null
        val params = SkuDetailsParams.newBuilder().setSkusList(listOf("premium")).setType("inapp").build()
        app.getBillingClient().querySkuDetailsAsync(params) { result, details -> answer = result; assertEquals(true, details.isNullOrEmpty()) }
        waitFor { answer != null }
        assertNotEquals(BillingClient.BillingResponseCode.OK, answer!!.responseCode)

        val received = mutableListOf<Purchase>()
        app.setPurchaseListener(object : PurchaseListener {
            override fun onPurchaseUpdated(purchase: Purchase) { received += purchase }
        })
        val purchase = Purchase("""{"orderId":"GPA.1","productId":"premium","purchaseState":0,"purchaseToken":"tok-1"}""", "sig")
        app.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build(), mutableListOf(purchase))
        app.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), mutableListOf(purchase))
        assertEquals(listOf("tok-1"), received.map { it.purchaseToken })
        app.setPurchaseListener(null)
        app.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), mutableListOf(purchase))
        assertEquals(1, received.size)
    }
}
