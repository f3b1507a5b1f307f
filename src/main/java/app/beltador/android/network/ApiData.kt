/*
 * Keeps the app's shop state on the device as JSON strings, each under its own key in the private
 * SharedPreferences file CMS_SHARED_PREFERENCES, and parses them back with Gson. The state covers
 * default and settings data, login and profile, cart, wish list, recently viewed products, country
 * lists, addresses, checkout choices and search lists. Most work is in companion functions that
 * reopen that file on each call, so the stored strings are the shared state. The instance from
 * getInstance adds in-memory fields and internal forwarders to the companion. Cart changes rewrite
 * the whole cart_products list, and getCartProducts and removeCartProduct reverse it the same way,
 * so positions agree.
 */
package app.beltador.android.network

import android.content.Context
import android.widget.Toast

import app.beltador.android.R
import app.beltador.android.network.models.asyncDashboard.DashboardData
import app.beltador.android.network.models.asyncDashboard.Value
import app.beltador.android.network.models.authCookies.AuthCookiesData
import app.beltador.android.network.models.cart.CartProductItem
import app.beltador.android.network.models.checkoutFields.CheckoutFieldData
import app.beltador.android.network.models.countries.CountryDataItem
import app.beltador.android.network.models.defaultData.AppMonetizationData
import app.beltador.android.network.models.defaultData.AppMonetizationDataItem
import app.beltador.android.network.models.defaultData.DefaultData
import app.beltador.android.network.models.login.LoginData
import app.beltador.android.network.models.payments.PaymentMethodResponse
import app.beltador.android.network.models.settings.SettingsData
import app.beltador.android.network.models.shipping.ShippingMethodResponse
import app.beltador.android.network.models.userProfile.Billing
import app.beltador.android.network.models.userProfile.Shipping
import app.beltador.android.network.models.userProfile.UserProfileData

import app.pages.ui.PageNode

import prefs.SharedPrefsReader
import prefs.SharedPrefsWriter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import utils.DialogUtils

/**
 * Reached through getInstance. Its own fields live only in memory, while anything that must
 * outlast the process goes through the companion's preference writers.
 */
class ApiData {

    /**
     * Null until saveDefaultData runs on this instance. That call also puts the parsed value into
     * config.AppConfigHolder, so both hold the same object.
     */
    var defaultData: DefaultData? = null
        private set

    /** Ship to the billing address: the same value as [shipToBilling]. */
    var enabled: Boolean get() = shipToBilling
        set(value) { shipToBilling = value }
    /**
     * Set only by addRecentlyViewedProduct. Because it is lateinit, reading it through
     * getSelectedProductDetails before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedProductDetails: Pair<Value, String>
    /**
     * Backing flag for enabled and isEnabled. It is kept only in memory, so it starts false on
     * each new instance.
     */
    var shipToBilling = false

    var categoryChildList: List<PageNode>? = null
    var stringList: ArrayList<String>? = null
    var page = 1
    var limit = 1

    /**
     * Parses the JSON once and shares the result with this instance and AppConfigHolder. It then
     * stores the raw string under default_data, so the companion's getDefaultData can parse it
     * again later.
     */
    fun saveDefaultData(context: Context, data: String?) {
        val gson = Gson()
        val parsedData = gson.fromJson(data, DefaultData::class.java)
        defaultData = parsedData
        config.AppConfigHolder.defaultData = parsedData
        SharedPrefsWriter.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "default_data", data)
    }

    /**
     * Remembers the product and its attributes in memory, then keeps a newest-first history under
     * recently_viewed_products. The viewed product moves to the front, and earlier entries tied to
     * it by id or parent id are dropped.
     */
    fun addRecentlyViewedProduct(context: Context, product: Value, attributes: String){

        selectedProductDetails = Pair(product, attributes)
        val gson = Gson()
        val json = SharedPrefsReader.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE,
                "recently_viewed_products", "")

        // With no stored history, the list starts with just this product and nothing needs
        // parsing.
        if (json.isEmpty()) {
            val list = ArrayList<Value>()
            list.add(product)
            val input = gson.toJson(list)
            SharedPrefsWriter.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "recently_viewed_products", input)
        } else {
            val listType : Type = object : TypeToken<ArrayList<Value?>?>() {}.type
            // Unparseable history is logged and replaced by an empty list, so the write below
            // stores only the new product.
            var list: ArrayList<Value> = try {
                gson.fromJson(json, listType)
            } catch (e: Exception) {
                e.printStackTrace()
                ArrayList()
            }

            // Drop earlier entries of the same product, its parent or its variants
            for (i in list.size - 1 downTo 0){
                // Walking from the end, each removal shifts only entries already checked, so
                // matches side by side are all dropped.
                if (i < list.size){
                    // An entry goes when it is the product itself, a variant whose parent is the
                    // product, or the parent of a variant being viewed. Example: with stored [10
                    // (parent 4), 4, 9], viewing 4 removes 10 and 4 and leaves [9]. Adding 4 at
                    // the front below then gives [4, 9].
                    if (list.get(i).id == product.id || (list.get(i).parent_id != null && list.get(i).parent_id == product.id) || (product.parent_id != null && list.get(i).id == product.parent_id)){
                        list.removeAt(i)
                    }
                }
            }

            // Inserting at index 0 keeps the list newest first, which is the order
            // getRecentlyViewedProducts hands back.
            list.add(0, product)


            val input = gson.toJson(list)

            val editor = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            editor.putString("recently_viewed_products", input)
            editor.apply()
        }
    }

    fun getSelectedProductDetails() = selectedProductDetails

    /** The name the product list uses for addRecentlyViewedProduct. */
    fun saveSelectedProduct(context: Context, product: Value, attributes: String) =
        addRecentlyViewedProduct(context, product, attributes)

    // Kotlin callers also reach the companion's functions through the instance. These forward to
    // them, and are internal so that their JVM names stay apart from the static ones.
    internal fun getDefaultData(context: Context) = Companion.getDefaultData(context)
    internal fun getSettingsData(context: Context) = Companion.getSettingsData(context)
    internal fun getLoginData(context: Context) = Companion.getLoginData(context)
    internal fun getUserProfileData(context: Context) = Companion.getUserProfileData(context)
    internal fun saveUserProfileData(context: Context, it: String) = Companion.saveUserProfileData(context, it)
    internal fun getPaymentMethodResponse(context: Context) = Companion.getPaymentMethodResponse(context)
    internal fun getShippingMethodResponse(context: Context) = Companion.getShippingMethodResponse(context)
    internal fun getLocalBillingData(context: Context) = Companion.getLocalBillingData(context)
    internal fun getLocalShippingData(context: Context) = Companion.getLocalShippingData(context)
    internal fun saveLocalBillingData(context: Context, billing: Billing) = Companion.saveLocalBillingData(context, billing)
    internal fun saveLocalShippingData(context: Context, shipping: Shipping) = Companion.saveLocalShippingData(context, shipping)
    internal fun getAllCountries(context: Context) = Companion.getAllCountries(context)
    internal fun getBillingCountries(context: Context) = Companion.getBillingCountries(context)
    internal fun saveAllCountries(context: Context, allCountries: List<CountryDataItem>) = Companion.saveAllCountries(context, allCountries)
    /** All countries with their states, for turning country and state codes into names. */
    internal fun getCountries(context: Context) = Companion.getAllCountries(context)
    internal fun saveWishList(context: Context, productList: ArrayList<*>) = Companion.saveWishList(context, productList)
    internal fun getCartProducts(context: Context) = Companion.getCartProducts(context)
    internal fun addToCart(context: Context, newItem: CartProductItem) = Companion.addToCart(context, newItem)
    /**
     * This forwarder is renamed. The companion's setCartQuantity shows a toast and returns false
     * when no cart is stored.
     */
    internal fun updateCartQuantity(context: Context, id: Int, quantity: String) = Companion.setCartQuantity(context, id, quantity)
    internal fun removeCartProduct(position: Int, context: Context) = Companion.removeCartProduct(position, context)

    companion object {

        // Java sees this as a public static field. getInstance fills it on first use, and
        // assigning it directly changes what later getInstance calls return.
        @JvmField var instance : ApiData?= null

        // Creates the instance only while the field is null and returns that same object
        // afterwards. The in-memory fields of the class are therefore shared by every caller of
        // getInstance.
        @JvmStatic
       public fun getInstance(): ApiData{

           if (instance == null) {
               instance = ApiData()
           }
            return instance!!
        }

        // An empty string deletes auth_cookies instead of storing it, so getAuthCookies then reads
        // its empty default. Any other string is stored as given.
        @JvmStatic
        public fun saveAuthCookies(context: Context, data: String) {
            if (data.isEmpty()) {
                context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().remove("auth_cookies").apply()
            } else {
                SharedPrefsWriter.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "auth_cookies", data)
            }
        }

        // The billing, shipping and all-country lists each go to their own key as a JSON array.
        // Their getters return an empty list while that key is unset.
        @JvmStatic
        public fun saveBillingCountries(mContext: Context, billingCountries: ArrayList<CountryDataItem>) {
            val input = Gson().toJson(billingCountries)
            SharedPrefsWriter.putString(mContext, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "billing_countries", input)
        }

        // Overwrites the quantity of a cart item with this id and rewrites cart_products. Only a
        // missing cart gives false with an error toast. An id not in the cart still returns true,
        // and so does an unreadable cart, which is written back as an empty list.
        @JvmStatic
        fun setCartQuantity(context: Context, id: Int, quantity: String): Boolean {
            val gson = Gson()
            val json = SharedPrefsReader.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "cart_products", "")

            if (json.isEmpty()) {
                Toast.makeText(context, context.resources.getString(R.string.error_updating_quantity), Toast.LENGTH_SHORT).show()
                return false
            }

            val listType : Type = object : TypeToken<ArrayList<CartProductItem?>?>() {}.type
            val cartProducts: ArrayList<CartProductItem> = try {
                gson.fromJson(json, listType)
            } catch (e: Exception) {
                e.printStackTrace()
                ArrayList()
            }
            // Items are matched by id alone, unlike addToCart, which also compares name and
            // attributes. When several entries share an id, only the first one's quantity changes.
            val index = cartProducts.indexOfFirst { it.id == id }
            if (index >= 0) {
                cartProducts[index].quantity = quantity
            }
        
            val input = gson.toJson(cartProducts)
            val editor = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            editor.putString("cart_products", input)
            editor.apply()

            return true
        }

        /** The name the cart and product list screens use for setCartQuantity. */
        @JvmStatic
        fun updateCartQuantity(context: Context, id: Int, quantity: String) = setCartQuantity(context, id, quantity)

        @JvmStatic
        fun saveCheckoutFields(mContext: Context, checkoutFieldData: CheckoutFieldData) {
            val input = Gson().toJson(checkoutFieldData)
            SharedPrefsWriter.putString(mContext, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "checkout_fields_data", input)
        }

        @JvmStatic
        fun saveAllCountries(mContext: Context, allCountries: List<CountryDataItem>) {
            val input = Gson().toJson(allCountries)
            SharedPrefsWriter.putString(mContext, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "all_countries", input)
        }

        @JvmStatic
        fun saveDashboardData(context: Context, dashboardData: DashboardData) {
            val input = Gson().toJson(dashboardData)
            SharedPrefsWriter.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "dashboard_data", input)
        }

        // Login and settings JSON arrive as strings and are stored unchanged. getLoginData and
        // getSettingsData parse them again on each read.
        @JvmStatic
        fun saveLoginData(context: Context, it: String) {
            SharedPrefsWriter.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "login_data", it)
        }

        @JvmStatic
        fun saveSettingsData(context: Context, input: String) {
            SharedPrefsWriter.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "settings_data", input)
        }

        @JvmStatic
        fun saveShippingCountries(mContext: Context, shippingCountries: ArrayList<CountryDataItem>) {
            val input = Gson().toJson(shippingCountries)
            SharedPrefsWriter.putString(mContext, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "shipping_countries", input)
        }

        @JvmStatic
        fun saveUserProfileData(context: Context, it: String) {
            SharedPrefsWriter.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "user_profile_data", it)
        }

        // The list is serialized without an element type, and getWishList reads it back untyped.
        @JvmStatic
        fun saveWishList(context: Context, productList: ArrayList<*>) {
            val input = Gson().toJson(productList)
            SharedPrefsWriter.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "wish_list", input)
        }

        // Each search list is stored whole under its own key, replacing the previous value for
        // that key.
        @JvmStatic
        fun saveCustomSearch(context: Context, productList: ArrayList<*>) {
            val input = Gson().toJson(productList)
            SharedPrefsWriter.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "customSearch", input)
        }

        @JvmStatic
        fun saveLocalBillingData(context: Context, billing: Billing) {
            val input = Gson().toJson(billing)
            SharedPrefsWriter.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "local_billing_data", input)
        }

        @JvmStatic
        fun saveLocalShippingData(context: Context, shipping: Shipping) {
            val input = Gson().toJson(shipping)
            SharedPrefsWriter.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "local_shipping_data", input)
        }


        @JvmStatic
        fun savePageSearch(context: Context, productList: ArrayList<*>) {
            val input = Gson().toJson(productList)
            SharedPrefsWriter.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "pageSearch", input)
        }

        @JvmStatic
        fun savePostSearch(context: Context, productList: ArrayList<*>) {
            val input = Gson().toJson(productList)
            SharedPrefsWriter.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "postSearch", input)
        }

        @JvmStatic
        fun saveProductSearch(context: Context, productList: ArrayList<*>) {
            val input = Gson().toJson(productList)
            SharedPrefsWriter.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "productSearch", input)
        }

        // Merges into the stored cart. An item equal in name, id and attributes has its quantity
        // raised and its prices replaced by the new item's. Anything else is appended at the end,
        // so the stored list runs oldest first.
        @JvmStatic
        fun addToCart(context: Context, newItem: CartProductItem) {

            val gson = Gson()
            val json = SharedPrefsReader.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "cart_products", "")

            if (json.isEmpty()) {
                val list = ArrayList<CartProductItem>()
                list.add(newItem)
                val input = gson.toJson(list)
                SharedPrefsWriter.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "cart_products", input)
            } else {
                val listType : Type = object : TypeToken<ArrayList<CartProductItem?>?>() {}.type
                // An unreadable cart is logged and treated as empty, so the rewrite stores only
                // the new item.
                val list: ArrayList<CartProductItem> = try {
                    gson.fromJson(json, listType)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ArrayList()
                }

                // The same product with the same attributes only gets its quantity raised
                val index = list.indexOfFirst { it.name == newItem.name && it.id == newItem.id && it.attributes == newItem.attributes }
                if (index >= 0) {
                    // Quantities are kept as strings, so they are summed as ints and turned back
                    // into a string: stored "2" plus new "3" gives "5". Price and old price take
                    // the newest values.
                    list[index].quantity  = (list[index].quantity.toInt() + newItem.quantity.toInt()).toString()
                    list[index].price  = newItem.price
                    list[index].oldPrice  = newItem.oldPrice
                } else {
                    list.add(newItem)
                }
                


                val input = gson.toJson(list)

                val editor = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
                editor.putString("cart_products", input)
                editor.apply()
            }
        }

        // An unset key gives null rather than an empty list. When set, the list is already ordered
        // by saveAppMonetizationData.
        @JvmStatic
        fun getAppMonetizationData(mContext: Context): AppMonetizationData? {
            val it = SharedPrefsReader.getString(mContext, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "app_monetization_data", "")

            return if (it.isEmpty()) {
                null
            } else {
                Gson().fromJson(it, AppMonetizationData::class.java)
            }
        }


        // An unset key gives an empty list, otherwise the stored array is parsed. getAllCountries
        // and getShippingCountries follow the same steps with their own keys.
        @JvmStatic
        fun getBillingCountries(mContext: Context): List<CountryDataItem> {
            val listType : Type = object : TypeToken<ArrayList<CountryDataItem?>?>() {}.type
            val json = SharedPrefsReader.getString(mContext, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "billing_countries", "")
            val gson = Gson()
            var billingCountries: List<CountryDataItem> = ArrayList()
            if (json.isNotEmpty()) billingCountries = gson.fromJson<List<CountryDataItem>>(json, listType)
            return billingCountries
        }

        @JvmStatic
        fun getAllCountries(mContext: Context): List<CountryDataItem> {
            val listType : Type = object : TypeToken<ArrayList<CountryDataItem?>?>() {}.type
            val json = SharedPrefsReader.getString(mContext, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "all_countries", "")
            val gson = Gson()
            var allCountries: List<CountryDataItem> = ArrayList()
            if (json.isNotEmpty()) allCountries = gson.fromJson<List<CountryDataItem>>(json, listType)
            return allCountries
        }

        @JvmStatic
        fun getShippingCountries(mContext: Context): List<CountryDataItem> {
            val listType : Type = object : TypeToken<ArrayList<CountryDataItem?>?>() {}.type
            val json = SharedPrefsReader.getString(mContext, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "shipping_countries", "")
            val gson = Gson()
            var shippingCountries: List<CountryDataItem> = ArrayList()
            if (json.isNotEmpty()) shippingCountries = gson.fromJson<List<CountryDataItem>>(json, listType)
            return shippingCountries
        }

        // After saveAuthCookies with an empty string the key is unset. Gson turns the empty
        // default into null, which the nullable return type passes on.
        @JvmStatic
        fun getAuthCookies(context: Context): AuthCookiesData? {
            val data = SharedPrefsReader.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "auth_cookies", "")
            return Gson().fromJson(data, AuthCookiesData::class.java)
        }

        // Reads cart_products afresh on each call. A missing key gives an empty list, and an
        // unreadable one is logged and also gives an empty list.
        @JvmStatic
        fun getCartProducts(context: Context): ArrayList<CartProductItem> {
            val gson = Gson()
            val json = SharedPrefsReader.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "cart_products", "")
            var cartItems = ArrayList<CartProductItem>()
            if (json.isNotEmpty()) {
                try {
                    val listType : Type = object : TypeToken<ArrayList<CartProductItem?>?>() {}.type
                    cartItems = gson.fromJson(json, listType)

                }catch (e: Exception){
                    e.printStackTrace()
                    return ArrayList()
                }

            }
            // Lists of zero or one item are returned as read. Longer lists are reversed, and
            // removeCartProduct applies the same step, so its position argument matches this list.
            if (cartItems.isNotEmpty() && cartItems.size != 1){
              // Example: stored [A, B, C] comes back as [C, B, A], so the item added last by
              // addToCart comes first.
              return  cartItems.reversed() as ArrayList<CartProductItem>
            }else
                return cartItems
        }

        // Reads the category_child_list key, which is separate from the in-memory
        // categoryChildList field. An unset key gives an empty list.
        @JvmStatic
        fun getCategoryChildList(context: Context): List<PageNode> {
            val listType : Type = object : TypeToken<ArrayList<PageNode?>?>() {}.type
            var data = SharedPrefsReader.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "category_child_list", "")
            val gson = Gson()
            var childList: List<PageNode> = ArrayList()
            if (data.isNotEmpty()) childList = gson.fromJson<List<PageNode>>(data, listType)
            return  childList
        }

        // Reads through getSharedPreferences directly rather than SharedPrefsReader. An empty
        // value gives null instead of a parse.
        @JvmStatic
        fun getDashboardData(context: Context): DashboardData? {
            val data = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("dashboard_data", "").toString()
            return if (data.isEmpty()) {
                null
            } else {
                Gson().fromJson(data, DashboardData::class.java)
            }
        }

        @JvmStatic
        fun getDefaultData(context: Context): DefaultData {
            val data = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("default_data", "").toString()
            return Gson().fromJson(data, DefaultData::class.java)
        }

        @JvmStatic
        fun getLocalBillingData(context: Context): Billing? {
            val data = SharedPrefsReader.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "local_billing_data", "")
            return if (data.isEmpty()) {
                null
            } else {
                Gson().fromJson(data, Billing::class.java)
            }
        }

        /** The address the billing form starts from: the locally saved billing. */
        @JvmStatic
        fun getAddressData(context: Context): Billing? = getLocalBillingData(context)

        @JvmStatic
        fun getLocalShippingData(context: Context): Shipping? {
            val data = SharedPrefsReader.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "local_shipping_data", "")
            return if (data.isEmpty()) {
                null
            } else {
                Gson().fromJson(data, Shipping::class.java)
            }
        }

        // As in getAuthCookies, an unset key reaches Gson as an empty string, which yields null.
        @JvmStatic
        fun getLoginData(context: Context): LoginData? {
            val data = SharedPrefsReader.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "login_data", "")
            return Gson().fromJson(data, LoginData::class.java);
        }

        // Menu entries stored under more_pages are parsed as Value objects. An unset key gives an
        // empty list.
        @JvmStatic
        fun getMorePages(context: Context): ArrayList<Value> {
            val listType : Type = object : TypeToken<ArrayList<Value?>?>() {}.type
            val data = SharedPrefsReader.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "more_pages", "")
            val gson = Gson()
            var menuList: ArrayList<Value> = ArrayList()
            if (data.isNotEmpty()) menuList = gson.fromJson<ArrayList<Value>>(data, listType)
            return  menuList
        }

        /** The payment method chosen at checkout, which the order carries. */
        @JvmStatic
        fun savePaymentMethodResponse(context: Context, method: PaymentMethodResponse) =
            SharedPrefsWriter.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "payment_method_response", Gson().toJson(method))

        // Returns the method last stored by savePaymentMethodResponse, or null before one is
        // saved.
        @JvmStatic
        fun getPaymentMethodResponse(context: Context): PaymentMethodResponse? {
            val data = SharedPrefsReader.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "payment_method_response", "")
            return if (data.isEmpty()) {
                null
            } else {
                Gson().fromJson(data, PaymentMethodResponse::class.java)
            }
        }

        /**
         * Returns 0 when the cart is empty, unreadable or has no item with this id. Otherwise it
         * reads the quantity of the first match.
         */
        @JvmStatic
        fun getQuantityOfProductAddedInCart(productId: Int, mContext: Context): Int {

            val gson = Gson()
            val json = SharedPrefsReader.getString(mContext, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "cart_products", "")
            var cartItems = ArrayList<CartProductItem>()
            if (json.isNotEmpty()) {
                cartItems = try {
                    gson.fromJson(json, object : TypeToken<ArrayList<CartProductItem?>?>() {}.type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ArrayList()
                }

                if (cartItems.isNotEmpty()){
                    // Only the first item with the id counts. A product in the cart under several
                    // attribute sets therefore reports the quantity of its earliest stored entry.
                    val filteredItems = cartItems.filter { it.id == productId } as ArrayList<CartProductItem>

                    if (filteredItems.isNotEmpty()) {
                        return  filteredItems.first().quantity.toInt()
                    }
                }
            }
            return 0
        }

        /** The name the product detail screen uses for getQuantityOfProductAddedInCart. */
        @JvmStatic
        fun getQuantityOfProductInCart(productId: Int, mContext: Context) = getQuantityOfProductAddedInCart(productId, mContext)

        // Returns the stored order, which is newest first as addRecentlyViewedProduct writes it.
        // An unreadable value gives an empty list. The raw JSON is passed to DialogUtils.log on
        // every call.
        @JvmStatic
        fun getRecentlyViewedProducts(context: Context): ArrayList<Value> {
            val gson = Gson()
            val json = SharedPrefsReader.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE,
                    "recently_viewed_products", "")

            DialogUtils.log("PRODUCTS", json)
            var list = ArrayList<Value>()

            if (!json.isNullOrEmpty()) {
                 list = try {
                    gson.fromJson(json, object : TypeToken<ArrayList<Value?>?>() {}.type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ArrayList()
                }
            }
            return  list
        }

        // Returns null while settings_data is unset. Otherwise it parses afresh the string that
        // saveSettingsData stored.
        @JvmStatic
        fun getSettingsData(context: Context): SettingsData? {
            val it = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("settings_data", "").toString()
            return if (it.isEmpty()) {
                null
            } else {
                Gson().fromJson(it, SettingsData::class.java)
            }
        }

        /** The shipping method chosen at checkout, which the order carries. */
        @JvmStatic
        fun saveShippingMethodResponse(context: Context, method: ShippingMethodResponse) =
            SharedPrefsWriter.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "shipping_method_response", Gson().toJson(method))

        // Returns the method last stored by saveShippingMethodResponse, or null before one is
        // saved.
        @JvmStatic
        fun getShippingMethodResponse(context: Context): ShippingMethodResponse? {
            val data = SharedPrefsReader.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "shipping_method_response", "")
            return if (data.isEmpty()) {
                null
            } else {
                Gson().fromJson(data, ShippingMethodResponse::class.java)
            }
        }

        // As with getLoginData, an empty stored string yields null from Gson.
        @JvmStatic
        fun getUserProfileData(context: Context): UserProfileData? {
            val data = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("user_profile_data", "").toString()
            return Gson().fromJson(data, UserProfileData::class.java)
        }

        // Parses into a raw ArrayList, so Gson gives its untyped values, such as maps for JSON
        // objects and doubles for numbers, not product objects. An unset key and the string "0"
        // both give an empty list.
        @JvmStatic
        fun getWishList(context: Context): ArrayList<*> {
            val data = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("wish_list", "").toString()
            val gson = Gson()
            var products : ArrayList<*> = ArrayList<Any?>()
            if (data != "0") {
                if (data.isNotEmpty()) {
                    products = gson.fromJson(data, ArrayList::class.java)
                }
            }

            return products

        }

       // True only when the theme, app settings, post settings and flag are all present and the
       // flag converts to 1. A null anywhere on the chain returns false through the elvis return.
       @JvmStatic
       public fun isWebViewInterfaceEnabled(data :DefaultData) : Boolean {

            return (data.theme?.app_settings?.post_settings?.enable_web_view_interface_bool
                    ?: return false).toInt() == 1
        }

        /**
         * Here position indexes the list after the same reversal that getCartProducts applies,
         * so positions taken from that list line up.
         */
        @JvmStatic
        public fun removeCartProduct(position: Int, context: Context) {
            val gson = Gson()
            val json = SharedPrefsReader.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "cart_products", "")

            val listType: Type = object : TypeToken<ArrayList<CartProductItem?>?>() {}.type
            var cartItems: ArrayList<CartProductItem> = try {
                gson.fromJson(json, listType)
            } catch (e: Exception) {
                e.printStackTrace()
                ArrayList()
            }

            // Reverses the list the way getCartProducts does, so the position points at the same
            // item the screen showed. Example: with stored [A, B, C], position 0 removes C.
            if (cartItems.isNotEmpty() && cartItems.size != 1) {
                cartItems = cartItems.reversed() as ArrayList<CartProductItem>
            }
            // A position out of range is caught and logged, and the unchanged list is still
            // written back.
            try {
                cartItems.removeAt(position)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Reversing again restores the stored order. A list of 0 or 1 items, read without
            // reversing, is unchanged by this step, so the stored order holds for any size.
            // Continuing the example, [B, A] is stored as [A, B].
            val input = gson.toJson(cartItems.reversed())

            val editor = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            editor.putString("cart_products", input)
            editor.apply()
        }

        // Stores the monetization items sorted by ad position read as integers. For example,
        // positions "3", "1", "2" are saved in the order 1, 2, 3.
        @JvmStatic
        public fun saveAppMonetizationData(mContext: Context, data: AppMonetizationData) {


            // Ordered by ad position; falls back to the given order when a position is not a number
            var sortedList: List<AppMonetizationDataItem> =  data
            try {
                // sortedWith returns a new list and leaves data untouched. If any position is not
                // a number, the exception is logged and the items keep their given order.
                sortedList = data.sortedWith(Comparator<AppMonetizationDataItem> { o1, o2 ->  o1.ad_position.toInt().compareTo(o2.ad_position.toInt()) })
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val input = Gson().toJson(sortedList)

            SharedPrefsWriter.putString(mContext, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "app_monetization_data", input)
        }

    }

    /**
     * Java-style getter for the same flag. It reads enabled, which reads shipToBilling.
     */
    fun isEnabled(): Boolean {
        return enabled
    }
}
