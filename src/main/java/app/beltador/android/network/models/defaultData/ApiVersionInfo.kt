/*
 * Holds the server's table of endpoints. ApiVersionInfo has one nullable field per endpoint, and
 * each field is an object whose only value is that endpoint's URL. A caller reaches a URL in two
 * steps, such as `api_version_info?.api_ams_wc_get_orders?.apiUrl`. Either step can be null, so
 * both need a null check. Most endpoints share the ApiUrl type. Twelve have their own one-field
 * class of the same shape, and those are read the same way.
 */
package app.beltador.android.network.models.defaultData

/** The endpoints, each an object holding its URL. */
class ApiVersionInfo(
    var api_ams_get_app_settings: ApiAmsGetAppSettings? = null,
    var api_ams_get_init_data: ApiAmsGetInitData? = null,
    var api_ams_get_async_dashboard: ApiAmsGetAsyncDashboard? = null,
    var api_ams_wc_get_coupon: ApiAmsWcGetCoupon? = null,
    var api_ams_wc_get_product_attributes_and_terms: ApiAmsWcGetProductAttributesAndTerms? = null,
    var api_ams_wc_get_search_products: ApiAmsWcGetSearchProducts? = null,
    var api_ams_wc_get_user_profile: ApiAmsWcGetUserProfile? = null,
    var api_ams_wc_post_create_order: ApiAmsWcPostCreateOrder? = null,
    var api_ams_wc_post_user_profile_change_password: ApiAmsWcPostUserProfileChangePassword? = null,
    var api_ams_wc_post_verify_purchase: ApiAmsWcPostVerifyPurchase? = null,
    var api_ams_wc_post_wishlist_add: ApiAmsWcPostWishlistAdd? = null,
    var api_ams_wc_post_wishlist_remove: ApiAmsWcPostWishlistRemove? = null,
    var api_ams_wc_post_login: ApiUrl? = null,
    var api_ams_wc_post_register: ApiUrl? = null,
    var api_ams_wc_get_auth_cookies: ApiUrl? = null,
    var api_ams_wc_post_forgot_password: ApiUrl? = null,
    var api_ams_wc_get_countries: ApiUrl? = null,
    var api_ams_wc_get_orders: ApiUrl? = null,
    var api_ams_wc_post_order_details: ApiUrl? = null,
    var api_ams_wc_get_payment_methods: ApiUrl? = null,
    var api_ams_wc_get_checkout_fields: ApiUrl? = null,
    var api_ams_wc_post_update_shipping: ApiUrl? = null,
    var api_ams_wc_get_product_categories: ApiUrl? = null,
    var api_ams_wc_get_product_reviews: ApiUrl? = null,
    var api_ams_wc_get_product_rating: ApiUrl? = null,
    var api_ams_wc_post_product_review: ApiUrl? = null,
    var api_ams_wp_get_blog_categories: ApiUrl? = null,
    var api_ams_wp_get_posts: ApiUrl? = null,
    var api_ams_wp_get_related_posts: ApiUrl? = null,
    var api_ams_get_custom_api_webview: ApiUrl? = null,
    var api_ams_wp_get_pages: ApiUrl? = null
)

/** An endpoint the code reads by its name only. */
class ApiUrl(var apiUrl: String? = null)

/**
 * Like each class below, this holds only the endpoint's URL. It stays null unless a value is set,
 * so readers must handle a missing URL.
 */
class ApiAmsGetAppSettings(var apiUrl: String? = null)

class ApiAmsGetInitData(var apiUrl: String? = null)

class ApiAmsGetAsyncDashboard(var apiUrl: String? = null)

class ApiAmsWcGetCoupon(var apiUrl: String? = null)

class ApiAmsWcGetProductAttributesAndTerms(var apiUrl: String? = null)

class ApiAmsWcGetSearchProducts(var apiUrl: String? = null)

class ApiAmsWcGetUserProfile(var apiUrl: String? = null)

class ApiAmsWcPostCreateOrder(var apiUrl: String? = null)

class ApiAmsWcPostUserProfileChangePassword(var apiUrl: String? = null)

class ApiAmsWcPostVerifyPurchase(var apiUrl: String? = null)

class ApiAmsWcPostWishlistAdd(var apiUrl: String? = null)

/**
 * Has the same shape as ApiUrl but is a distinct type, so the two cannot be assigned to each
 * other.
 */
class ApiAmsWcPostWishlistRemove(var apiUrl: String? = null)
