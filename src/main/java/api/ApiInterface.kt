/*
 * Declares the shop's HTTP calls for Retrofit as suspend functions, so each runs in a coroutine
 * and returns the parsed body directly, throwing on a failed request. Every call but logout takes
 * its full address through @Url and its headers through @HeaderMap, so callers build both for each
 * request; logout alone uses a fixed relative path resolved against the client's base URL.
 * @JvmSuppressWildcards keeps the Map and List parameter types free of the wildcards Kotlin would
 * otherwise emit, which Retrofit's reflection would reject.
 */
package api

import app.beltador.android.network.models.adminLogout.EmptyClass
import app.beltador.android.network.models.asyncDashboard.DashboardData
import app.beltador.android.network.models.asyncDashboard.Value
import app.beltador.android.network.models.authCookies.AuthCookiesData
import app.beltador.android.network.models.blogCategories.BlogCategories
import app.beltador.android.network.models.cart.CouponModelElement
import app.beltador.android.network.models.cart.VerifyCartItems
import app.beltador.android.network.models.changePassword.ChangePasswordData
import app.beltador.android.network.models.checkoutFields.CheckoutFieldData
import app.beltador.android.network.models.countries.CountryData
import app.beltador.android.network.models.customApi.webview.CustomApiWebview
import app.beltador.android.network.models.defaultData.DefaultData
import app.beltador.android.network.models.filterSort.FilterResponse
import app.beltador.android.network.models.forgotPassword.ForgotPasswordData
import app.beltador.android.network.models.iap.VerifyPurchaseResponse
import app.beltador.android.network.models.initData.InitData
import app.beltador.android.network.models.iap.IAPModel
import app.beltador.android.network.models.login.LoginData
import app.beltador.android.network.models.order.CreateOrderResponse
import app.beltador.android.network.models.payments.PaymentMethodResponse
import app.beltador.android.network.models.postDetailResponse.PostDetailResponse
import app.beltador.android.network.models.pagesData.PagesDataItem
import app.beltador.android.network.models.productCategory.ProductCategoryResponse
import app.beltador.android.network.models.reviews.ReviewRating
import app.beltador.android.network.models.reviews.ReviewsItem
import app.beltador.android.network.models.settings.SettingsData
import app.beltador.android.network.models.userProfile.UserProfileData
import app.beltador.android.network.models.wishlist.AddWishList
import app.beltador.android.network.models.customMenu.CustomMenu
import app.beltador.android.network.models.shipping.ShippingMethodResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** The shop's API. Each call takes the full URL, which the default data's `api_version_info` names. */
@JvmSuppressWildcards
interface ApiInterface {
    @GET
    suspend fun getDefaultData(@Url url: String, @HeaderMap headers: Map<String, String>): DefaultData

    @GET
    suspend fun getAppSettings(@Url url: String, @HeaderMap headers: Map<String, String>): SettingsData

    @GET
    suspend fun getInitData(@Url url: String, @HeaderMap headers: Map<String, String>): InitData

    /**
     * DashboardData is an ArrayList subclass, so the response body must be a JSON array of
     * sections, not an object.
     */
    @GET
    suspend fun getAsyncDashboard(@Url url: String, @HeaderMap headers: Map<String, String>): DashboardData

    /** Signs in with `username` (the email) and `password`: the token, as registration answers it. */
    @POST
    suspend fun login(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: Map<String, Any>): LoginData

    /** The signed-in user's orders, newest first: `page`, `per_page`. */
    @GET
    suspend fun getOrders(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, Any>): ArrayList<CreateOrderResponse>

    /** Signs the user out on the server. */
    @POST("api/logout")
    suspend fun logout(@HeaderMap headers: Map<String, String>): EmptyClass

    /** Products, a page at a time: `page`, `per_page`, `search`, `category`, `orderby`, `order`, ... */
    @GET
    suspend fun getNewProducts(@Url url: String?, @HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, Any>): ArrayList<Value>

    /**
     * Read as a list, so the filter endpoint must answer a JSON array.
     */
    @GET
    suspend fun getFilterList(@Url url: String, @HeaderMap headers: Map<String, String>): ArrayList<FilterResponse>

    @GET
    suspend fun getProductCategories(@Url url: String, @HeaderMap headers: Map<String, String>): ArrayList<ProductCategoryResponse>

    @GET
    suspend fun getPages(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, Any>): List<PagesDataItem>

    @GET
    suspend fun getAllBlogCategories(@Url url: String, @HeaderMap headers: Map<String, String>): BlogCategories

    /**
     * Here the query map comes before the headers. Retrofit binds parameters by their annotations,
     * but Kotlin callers that pass arguments by position must follow this order.
     */
    @GET
    suspend fun getAllReviews(@Url url: String?, @QueryMap query: Map<String, Any>, @HeaderMap headers: Map<String, String>): ArrayList<ReviewsItem>

    /**
     * The query values are Int here, not Any, so only whole numbers can be passed as parameters.
     */
    @GET
    suspend fun getReviewRating(@Url url: String?, @QueryMap query: Map<String, Int>, @HeaderMap headers: Map<String, String>): ReviewRating

    /**
     * The body map is serialized by the client's converter, and its keys become the JSON field
     * names of the review.
     */
    @POST
    suspend fun submitReview(@Url url: String?, @Body body: Map<String, Any>, @HeaderMap headers: Map<String, String>): ReviewsItem

    /** The user's wishlist after the change: the product ids. */
    @POST
    suspend fun addWishList(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: AddWishList): ArrayList<String>

    /**
     * Takes the same AddWishList body as addWishList and is read as the same list of strings.
     */
    @POST
    suspend fun removeFromWishList(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: AddWishList): ArrayList<String>

    @POST
    suspend fun registerUser(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: Map<String, Any>): LoginData

    @GET
    suspend fun getUserAuthCookies(@Url url: String, @HeaderMap headers: Map<String, String>): AuthCookiesData

    @GET
    suspend fun getUserProfile(@Url url: String, @HeaderMap headers: Map<String, String>): UserProfileData

    /** Updates the profile's fields (names, billing, shipping) and answers the whole profile. */
    @POST
    suspend fun editProfile(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: Map<String, Any>?): UserProfileData

    /**
     * As in editProfile, the body map is declared nullable.
     */
    @POST
    suspend fun changePassword(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: Map<String, Any>?): ChangePasswordData

    @POST
    suspend fun forgotPassword(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: Map<String, Any>): ForgotPasswordData

    @GET
    suspend fun getCountries(@Url url: String, @HeaderMap headers: Map<String, String>): CountryData

    /**
     * Answers the same UserProfileData type as editProfile and getUserProfile.
     */
    @POST
    suspend fun updateShippingDetails(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: Map<String, Any>): UserProfileData

    /** The shipping methods that reach the address in the body (`shipping`). */
    @POST
    suspend fun getShippingMethods(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: Map<String, Any>): ArrayList<ShippingMethodResponse>

    @GET
    suspend fun getCheckoutFields(@Url url: String, @HeaderMap headers: Map<String, String>): CheckoutFieldData

    /** The coupons whose code the URL ends with; empty when none matches. */
    @GET
    suspend fun checkCoupon(@Url url: String, @HeaderMap headers: Map<String, String>): ArrayList<CouponModelElement>

    /**
     * The body comes first and the URL second here, unlike most calls. The answer is read as
     * dashboard Value items, the type the product list calls use.
     */
    @POST
    suspend fun verifyCartItems(@Body body: VerifyCartItems, @Url url: String?, @HeaderMap headers: Map<String, String>): ArrayList<Value>

    @GET
    suspend fun getPaymentMethods(@Url url: String, @HeaderMap headers: Map<String, String>): ArrayList<PaymentMethodResponse>

    /** The body is the order: `line_items`, `shipping_lines`, `coupon_lines`, `billing`, `shipping`, ...; the server computes the totals. */
    @POST
    suspend fun createOrder(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: Map<String, Any?>): CreateOrderResponse

    /** The body names the order (`order_id`), as a map or as a GetOrderDetails. */
    @POST
    suspend fun getOrderDetails(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: Any): CreateOrderResponse

    /**
     * The IAPModel body is serialized whole by the converter.
     */
    @POST
    suspend fun verifyIapPurchase(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: IAPModel): VerifyPurchaseResponse

    /**
     * getPostDetails and getRelatedPosts share the PostDetailResponse type and differ only in the
     * URL and query the caller passes.
     */
    @GET
    suspend fun getPostDetails(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, Any>): PostDetailResponse

    @GET
    suspend fun getRelatedPosts(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, Any>): PostDetailResponse

    @GET
    suspend fun getCustomApiData(@Url url: String, @HeaderMap headers: Map<String, String>): CustomApiWebview

    // home
    @GET
    suspend fun getMenu(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, String>): CustomMenu
}
