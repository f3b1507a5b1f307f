/*
 * Drives the account screens end to end against the test shop server: sign-in, registration,
 * forgotten password, name editing, password change, logout and the paged order list. Each test
 * reaches its screen through the running app, either a separate AuthActivity once home has loaded
 * or the title bar's menu button on home, then acts through views. Results are checked three ways:
 * the toasts shown, the shared preferences the app writes, and the server's own state, read
 * through a separately built ApiInterface client in signIn and the api property.
 */
package app.checkout

import android.widget.TextView
import app.beltador.android.AppScreen
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.beltador.android.R
import app.beltador.android.network.ApiData
import app.beltador.android.ui.activities.AuthActivity
import app.beltador.android.ui.activities.MainActivity
import base.RemoteDataSource
import checkout.ChangePasswordFragment
import fragments.HomeFragment
import api.ApiInterface
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J20-J25: sign-in, registration, passwords, profile, logout and my orders against the shop stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountTest : AppScreen() {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs get() = context.getSharedPreferences("CMS_SHARED_PREFERENCES", 0)

    /**
     * Calls that pass only a condition resolve to this overload rather than the base's: a
     * condition that throws fails the test at once instead of counting as not yet, and the timeout
     * names no screen. 800 rounds of 25 ms looper time plus a 25 ms sleep give up after about 20
     * seconds.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /** The app started to home (the splash stores the default data), then the sign-in screen as logout opens it. */
    private fun signInScreen(): Pair<AuthActivity, LoginFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { shown(main) is HomeFragment }
        // from_app_launch is false, the value logout sends, so sign-in opens as its own activity
        // in the state a logged-out user reaches.
        val auth = Robolectric.buildActivity(AuthActivity::class.java, Intent(context, AuthActivity::class.java).putExtra("from_app_launch", false)).setup().get()
        // Waits for resumed, not merely shown, so the binding and its click listeners are in place
        // before the test types.
        waitFor { (shown(auth) as? LoginFragment)?.isResumed == true }
        return auth to shown(auth) as LoginFragment
    }

    /**
     * Fills the two fields only; clicking a button is left to the caller.
     */
    private fun LoginFragment.type(email: String, password: String) {
        binding.etEmail.setText(email)
        binding.etPassword.setText(password)
    }

    /**
     * The latest toast's text, or null when none has been shown in this test.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    /** From home, the title bar's menu button: signed out it opens sign-in, where Ana signs in and is back home;
     *  signed in it opens her profile. */
    private fun profile(): Pair<MainActivity, ProfileFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { shown(main) is HomeFragment }
        (shown(main) as HomeFragment).binding.titleBar.leftButton.performClick()
        // Signed out, the left button opens sign-in inside MainActivity itself, not in
        // AuthActivity.
        waitFor { (shown(main) as? LoginFragment)?.isResumed == true }
        val login = shown(main) as LoginFragment
        login.type("ana@example.com", "secret")
        login.binding.btnLogin.performClick()
        waitFor { (shown(main) as? HomeFragment)?.isResumed == true }
        // The session flag is set before the second click, so that click takes the signed-in
        // branch to the profile.
        assertTrue(prefs.getBoolean("isLoggedIn", false))
        (shown(main) as HomeFragment).binding.titleBar.leftButton.performClick()
        // Waits for the profile's first name to arrive from the server, not just for the screen to
        // appear.
        waitFor { (shown(main) as? ProfileFragment)?.firstName?.value == "Ana" }
        return main to shown(main) as ProfileFragment
    }

    /**
     * A new ApiInterface on every use, outside the app's screens, for seeding and reading server
     * state.
     */
    private val api get() = RemoteDataSource().buildApi(ApiInterface::class.java)

    private fun signIn(email: String, password: String) = runBlocking {
        // The access token the server issues, or null when the call throws, as it does for refused
        // credentials.
        runCatching { api.login(server.url + "/api/user/login", emptyMap(), mapOf("username" to email, "password" to password)).access_token }.getOrNull()
    }

    @Test
    fun loginStoresTheSessionAndAWrongPasswordShowsTheServersMessage() {
        val (auth, login) = signInScreen()
        login.type("ana@example.com", "wrong")
        login.binding.btnLogin.performClick()
        // The server's message is shown word for word, and the user stays signed out.
        waitFor { toast() != null }
        assertEquals("The password you entered for ana@example.com is incorrect.", toast())
        assertFalse(prefs.getBoolean("isLoggedIn", false))

        login.type("ana@example.com", "secret")
        login.binding.btnLogin.performClick()
        // A successful sign-in finishes AuthActivity only after the login data, profile and
        // cookies checked below are stored.
        waitFor { auth.isFinishing }
        assertTrue(prefs.getBoolean("isLoggedIn", false))
        assertEquals("token-ana", ApiData.getLoginData(context)?.access_token)
        assertEquals("Ana", ApiData.getUserProfileData(context)?.first_name)
        // The stored cookie string must include the logged-in cookie the server sets at sign-in.
        assertTrue(prefs.getString("auth_cookies", "")!!.contains("wordpress_logged_in"))
    }

    @Test
    fun registerCreatesTheUserAndForgotPasswordAnswers() {
        val (auth, login) = signInScreen()
        // Empty email: the local check toasts at once and sends no request.
        login.type("", "")
        login.binding.tvForgotPassword.performClick()
        assertEquals(context.getString(R.string.email_empty), toast())
        login.type("ana@example.com", "")
        login.binding.tvForgotPassword.performClick()
        // With an email given the request goes out, and the toast carries the server's reply.
        waitFor { toast() == "A reset link was sent" }

        login.type("new@example.com", "newpass123")
        login.binding.etFirstName.setText("Nia")
        login.binding.etLastName.setText("Reyes")
        login.binding.btnRegister.performClick()
        waitFor { auth.isFinishing }
        // The token the app stored matches the one a fresh sign-in with the new credentials
        // returns, so the account exists on the server with that password.
        assertEquals(ApiData.getLoginData(context)?.access_token, signIn("new@example.com", "newpass123"))
        assertEquals("Nia Reyes", ApiData.getUserProfileData(context)?.let { it.first_name + " " + it.last_name })
    }

    @Test
    fun editNameIsSavedOnTheServerAndShown() {
        val (main, profile) = profile()
        // An empty first name is refused before any request, so the progress bar never leaves
        // GONE.
        profile.firstName.value = ""
        profile.submitName()
        assertEquals(android.view.View.GONE, profile.binding.progressBar.visibility)
        profile.firstName.value = "Anna"
        profile.lastName.value = "Costa"
        profile.submitName()
        waitFor { toast() == context.getString(R.string.profile_update_success) }
        // Reads the profile back from the server with the seeded account's token.
        val stored = runBlocking { api.getUserProfile(server.url + "/api/user/profile", mapOf("Authorization" to "Bearer token-ana")) }
        assertEquals("Anna Costa", stored.first_name + " " + stored.last_name)
        // The local profile copy follows the server, and the stored country list starts with
        // United States.
        assertEquals("Anna", ApiData.getUserProfileData(main)?.first_name)
        assertEquals("United States", ApiData.getAllCountries(main).first().name)
    }

    @Test
    fun changePasswordRefusesAShortOneAndAValidOneLogsIn() {
        val (main, profile) = profile()
        profile.binding.btnChangePassword.performClick()
        waitFor { (shown(main) as? ChangePasswordFragment)?.isResumed == true }
        val screen = shown(main) as ChangePasswordFragment
        screen.binding.oldPasswordInput.setText("secret")
        // Five characters is below the minimum of 8 that the error message is formatted with; no
        // request is sent.
        screen.binding.newPasswordInput.setText("short")
        screen.binding.confirmPasswordInput.setText("short")
        screen.binding.btnSubmit.performClick()
        assertEquals(context.getString(R.string.invalid_password_length, 8), screen.binding.newPasswordLayout.error.toString())

        screen.binding.newPasswordInput.setText("longer-secret")
        screen.binding.confirmPasswordInput.setText("longer-secret")
        screen.binding.btnSubmit.performClick()
        waitFor { toast() == "Password changed" }
        // The new password signs in and the old one no longer does.
        assertEquals("token-ana", signIn("ana@example.com", "longer-secret"))
        assertEquals(null, signIn("ana@example.com", "secret"))
    }

    @Test
    fun logoutClearsTheSessionAndOpensSignIn() {
        val (main, profile) = profile()
        profile.binding.btnLogout.performClick()
        // Waits for login_data to go first, then checks that the session flag, profile, cart and
        // dashboard keys went with it.
        waitFor { !prefs.contains("login_data") }
        listOf("isLoggedIn", "user_profile_data", "cart_products", "dashboard_data").forEach { assertFalse(it, prefs.contains(it)) }
        val next = shadowOf(main).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, next.component?.className)
        // The default of true makes the check fail if the extra is missing.
        assertFalse(next.getBooleanExtra("from_app_launch", true))
    }

    @Test
    fun myOrdersListsTheOrdersPageByPageAndOpensOne() {
        runBlocking {
            // Eleven orders, one more than the ten rows of the first page the list loads.
            repeat(11) { api.createOrder(server.url + "/api/orders", mapOf("Authorization" to "Bearer token-ana"), mapOf("line_items" to listOf(mapOf("product_id" to 101, "quantity" to 1)))) }
        }
        val (main, profile) = profile()
        profile.binding.btnMyOrders.performClick()
        waitFor { (shown(main) as? MyOrdersFragment)?.mAdapter?.itemCount == 10 }
        val orders = shown(main) as MyOrdersFragment
        // peek reads a row without triggering a page load.
        assertEquals(1011, orders.mAdapter.peek(0)?.id)
        // Scrolling to the tenth row makes the pager request the next page, which brings the count
        // to 11.
        orders.binding.rvOrders.scrollToPosition(9)
        waitFor { orders.mAdapter.itemCount == 11 }
        // Robolectric lays nothing out here, so the list is measured and laid out by hand before
        // any view holder can be found.
        orders.binding.rvOrders.measure(0, 0); orders.binding.rvOrders.layout(0, 0, 1080, 4000)
        orders.binding.rvOrders.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping the row loads that order's details into the same screen, headed by its number.
        waitFor { orders.binding.tvOrderDetails.text.startsWith("#1011") }
        orders.binding.rvLineItems.measure(0, 0); orders.binding.rvLineItems.layout(0, 0, 1080, 400)
        val line = orders.binding.rvLineItems.getChildAt(0) as TextView
        assertEquals("Trail Runner × 1", line.text.toString())
        // A line item opens the product it refers to, 101 as created above.
        line.performClick()
        waitFor { (shown(main) as? ProductDetailFragment)?.arguments?.getInt("product_id") == 101 }
    }
}
