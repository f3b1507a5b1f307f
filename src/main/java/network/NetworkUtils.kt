package network

import android.content.Context
import android.net.ConnectivityManager
import app.beltador.android.network.models.notifications.NotificationHandler
import app.beltador.android.network.models.settings.SettingsData
import app.beltador.android.network.models.asyncDashboard.Value
import app.beltador.android.network.models.defaultData.DefaultData

object NetworkUtils {
    /** Whether any of [values] has text. */
    @JvmStatic
    fun hasText(vararg values: String?) = values.any { !it.isNullOrEmpty() }

    /** The credentials and app name that the requests to the platform carry. */
    @JvmField var clientId: String = ""
    @JvmField var clientSecret: String = ""
    @JvmField var appName: String = ""

    /** A push notification's deep link, kept until home opens it. */
    @JvmField var isNotificationPending: Boolean = false
    @JvmField var pendingNotification: NotificationHandler? = null

    /** True while the app runs as one of several sites. */
    @JvmField var isMultiSite: Boolean = false

    @JvmStatic
    fun configure(context: Context, key: String, secret: String, name: String) {
        clientId = key
        clientSecret = secret
        appName = name
    }

    /** A preview launch connects with its own client credentials. */
    @JvmStatic
    fun connect(context: Context, key: String, secret: String, name: String) = configure(context, key, secret, name)

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * The catalogue's default sort from the store settings (`woocommerce_default_catalog_orderby`) as (orderBy, order):
     * "price-desc" is ("price", "desc"), "price" ascending, "date"/"popularity"/"rating" descending, else "menu_order".
     */
    @JvmStatic
    fun getSortParams(settings: SettingsData?): Pair<String, String> {
        val sort = settings?.firstOrNull { it.id == "woocommerce_default_catalog_orderby" }?.value as? String
        return when (sort) {
            "price-desc" -> Pair("price", "desc")
            "price" -> Pair("price", "asc")
            "date", "popularity", "rating" -> Pair(sort, "desc")
            else -> Pair("menu_order", "asc")
        }
    }

    /** The screen the user is on (the product list marks itself). */
    @JvmField var currentScreen: String = ""

    /** Whether the store offers wishlists. */
    @JvmField var isWishlistEnabled: Boolean = true

    /** The default sort as (orderBy, order). */
    @JvmStatic
    fun getDefaultSort(settings: SettingsData?): Pair<String, String> = getSortParams(settings)

    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean = isNetworkAvailable(context)

    /** A product's (regular price, selling price); the regular price is the selling one when the product has none. */
    @JvmStatic
    fun getPrices(product: Value, defaultData: DefaultData?): Pair<String, String> =
        Pair(product.regular_price?.ifEmpty { null } ?: product.price ?: "", product.price ?: "")

    /** The reward points the user redeems in the cart ("" for none). */
    @JvmField var appliedRewards: String = ""

    /**
     * [price] with the store's number of decimals (`woocommerce_price_num_decimals`, 2 without settings) after
     * [symbol]; a price that is not a number ("" for one) stays as it is.
     */
    @JvmStatic
    fun formatPrice(price: String, settings: SettingsData?, symbol: String): String {
        val amount = price.toDoubleOrNull() ?: return price
        val decimals = settings?.firstOrNull { it.id == "woocommerce_price_num_decimals" }?.value?.toString()?.toIntOrNull() ?: 2
        return symbol + String.format(java.util.Locale.US, "%.${decimals}f", amount)
    }

    /** The post date [date] (WordPress's `yyyy-MM-dd'T'HH:mm:ss`, or its date part) in the [pattern]; as it is when it can't be read. */
    @JvmStatic
    fun formatDate(date: String?, pattern: String): String {
        if (date.isNullOrEmpty()) return ""
        val parsed = listOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd").firstNotNullOfOrNull { format ->
            runCatching { java.text.SimpleDateFormat(format, java.util.Locale.US).parse(date) }.getOrNull()
        } ?: return date
        return java.text.SimpleDateFormat(pattern, java.util.Locale.US).format(parsed)
    }

    /** The store's PHP date format ("F j, Y") as a SimpleDateFormat pattern ("MMMM d, yyyy"); other letters are quoted. */
    @JvmStatic
    fun convertDateFormat(format: String): String {
        val letters = mapOf(
            'd' to "dd", 'j' to "d", 'D' to "EEE", 'l' to "EEEE", 'm' to "MM", 'n' to "M", 'M' to "MMM", 'F' to "MMMM",
            'Y' to "yyyy", 'y' to "yy", 'H' to "HH", 'G' to "H", 'h' to "hh", 'g' to "h", 'i' to "mm", 's' to "ss", 'A' to "a", 'a' to "a"
        )
        return format.map { c -> letters[c] ?: if (c.isLetter()) "'$c'" else if (c == '\'') "''" else c.toString() }.joinToString("")
    }
}
