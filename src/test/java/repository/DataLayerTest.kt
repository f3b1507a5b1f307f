/*
 * Runs the data layer against a local ShopServer and an in-memory Room database under Robolectric.
 * Each test wraps a request in a call object aimed at the server's URL. It runs the call directly
 * or through safeApiCall, then checks the Resource result, HTTP error codes or the rows stored.
 * The tests cover blog categories cached and read back offline, registering and then reading the
 * profile by token, and adding to the wishlist through the view model.
 */
package repository

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.beltador.android.base.AppDatabase
import app.beltador.android.network.Resource
import app.beltador.android.network.models.wishlist.AddWishList
import app.viewmodel.CheckoutViewModel2
import app.viewmodel.wishListUpdate
import base.ApiUtils.Companion.safeApiCall
import base.RemoteDataSource
import api.ApiInterface
import api.Session
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ShopServer

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own started server and
     * empty database.
     */
    private val server = ShopServer().start()
    private val api = RemoteDataSource().buildApi(ApiInterface::class.java)
    /**
     * allowMainThreadQueries lets the tests read DAOs directly inside runBlocking on the test
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun stop() {
        server.stop()
        db.close()
    }

    @Test
    fun blogCategoriesAreStoredOnlineAndReadFromTheDatabaseWithoutASession() = runBlocking {
        // With the session lambda returning true, the call goes to the server; the next line
        // expects it to have stored the categories too.
        val online = GetAllBlogCategoriesCall(ApiAndDatabaseHolder(api, db, Session { true }), server.url + "/api/blog/categories")()
        assertEquals("News", online.single().name)
        assertEquals("/blog/news", db.blogCategoryDao().getAllBlogCategories().single().link)

        // Once the server is stopped, the second call can only answer from the rows the first call
        // saved.
        server.stop()
        val offline = GetAllBlogCategoriesCall(ApiAndDatabaseHolder(api, db, Session { false }), server.url + "/api/blog/categories")()
        assertEquals(listOf("News" to "/blog/news"), offline.map { it.name to it.link })
        // The nested child category must survive the round trip through the database.
        assertEquals("releases", offline.single().children.single().slug)
    }

    @Test
    fun registerThenReadTheProfileWithTheToken() = runBlocking {
        val body = hashMapOf<String, Any>("email" to "eve@example.com", "password" to "pw", "first_name" to "Eve")
        val login = safeApiCall(AdditionalFieldRegisterUserCoroutine(AdditionalFieldRepository(api), server.url + "/api/user/register", body))
        val token = (login as Resource.Success).data.access_token!!
        val profile = safeApiCall(GetUserProfileCall(LoginRepository(api), server.url + "/api/user/profile", token))
        assertEquals(emptyList<String>(), (profile as Resource.Success).data.ams_wishlist)

        // The same email registered a second time is expected to get 409 from the server.
        val again = safeApiCall(AdditionalFieldRegisterUserCoroutine(AdditionalFieldRepository(api), server.url + "/api/user/register", body))
        assertEquals(409, (again as Resource.Error).errorCode)
        val stranger = safeApiCall(GetUserProfileCall(LoginRepository(api), server.url + "/api/user/profile", "nobody"))
        assertEquals(401, (stranger as Resource.Error).errorCode)
    }

    @Test
    fun wishListUpdateReportsSuccessOnlyForANewProduct() = runBlocking {
        val viewModel = CheckoutViewModel2(ProductDetailsRepository(api))
        val answers = mutableListOf<Boolean>()
        // The same product is added twice: the first add should report true and the duplicate
        // false. wishListUpdate is given the header with its Bearer prefix, while
        // GetUserProfileCall below takes the bare token.
        repeat(2) { viewModel.wishListUpdate(server.url + "/api/wishlist/add", AddWishList("101"), "Bearer token-ana") { answers += it } }
        assertEquals(listOf(true, false), answers)
        assertEquals(409, (viewModel.wishListLiveData.value as Resource.Error).errorBody!!.data!!.status)
        val profile = safeApiCall(GetUserProfileCall(LoginRepository(api), server.url + "/api/user/profile", "token-ana"))
        // The test adds only "101", so "102" must already be on the server's wishlist for
        // token-ana.
        assertTrue((profile as Resource.Success).data.ams_wishlist!!.containsAll(listOf("101", "102")))
    }
}
