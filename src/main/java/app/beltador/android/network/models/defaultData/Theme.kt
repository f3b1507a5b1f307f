package app.beltador.android.network.models.defaultData

/** The server sends each on/off setting as 1 or 0. */
class Theme(
    var app_settings: AppSettings? = null,
    var base_style: BaseStyle? = null,
    var subscription_add_ons: SubscriptionAddOns? = null
)

class AppSettings(
    var general_settings: GeneralSettings? = null,
    var post_settings: PostSettings? = null,
    var product_settings: ProductSettings? = null
)

class GeneralSettings(var disable_login_signup_module: Int? = null)

class PostSettings(var enable_web_view_interface_bool: Int? = null)

class ProductSettings(
    /** "grid" or "list". */
    var product_view_style: String? = null,
    var show_product_search_bool: Int? = null,
    var show_filter_on_listing_page: Int? = null,
    var show_sort_on_listing_page: Int? = null,
    var enable_wishlist_on_listing_page: Int? = null,
    var enable_web_view_interface_bool: Int? = null,
    var show_related_products_bool: Int? = null,
    /** "", "default" or "featured". */
    var filter_related_products_by_on_detail_page: String? = null
)

class BaseStyle(
    /** A colour Color.parseColor reads, such as "#1A73E8". */
    var button_color: String? = null,
    var button_color_object: ColorObject? = null,
    var button_text_color_object: ColorObject? = null
)

class ColorObject(var app_data: AppData? = null)

/** The colour data the theme helpers turn into colours; no field of it is read yet. */
class AppData

class SubscriptionAddOns(var iap: Iap? = null)

class Iap(var data: IapData? = null)

class IapData(var android: IapStatus? = null)

/** status 1 turns in-app purchases on. */
class IapStatus(var status: Int? = null)
