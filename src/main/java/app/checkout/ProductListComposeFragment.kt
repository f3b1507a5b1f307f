/*
 * Shows a paged product list whose Compose content is rebuilt when filters, sort order, login
 * state, network state or view style change. onViewCreated reads stored settings and fragment
 * arguments to set up the title bar, the query parameters and the view-model URLs. It then
 * registers LiveData observers that drive reloads, wishlist results and profile refreshes. Items
 * from loaded pages are kept in products so cart and open actions can find the full product by id.
 * In-app purchase updates reach this fragment through the listener it sets on the application
 * between onAttach and onDetach.
 */
package app.checkout

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.compose.collectAsLazyPagingItems
import app.beltador.android.BaseApplication
import app.beltador.android.R
import app.beltador.android.network.ApiData
import app.beltador.android.network.models.asyncDashboard.Value
import app.beltador.android.network.models.cart.CartProductItem
import app.beltador.android.network.models.filterSort.FilterResponse
import app.beltador.android.network.models.iap.IAPModel
import app.beltador.android.network.models.wishlist.AddWishList
import app.beltador.android.ui.activities.HomeActivity
import base.BaseBindingFragment
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetailsParams
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import config.AppConfig
import databinding.FragmentProductListComposeBinding
import events.ListEventListener
import filtersort.FilterItem
import filtersort.FilterOption
import filtersort.SortDialog
import filtersort.SortDialogListener
import filtersort.SortState
import images.ImageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.ListUiCallbacks
import listeners.WishlistActions
import logging.AppLog
import network.ApiInterface
import app.beltador.android.network.Resource
import app.custompost.list.ItemActions
import productlist.ProductItem
import repository.WishListRepository
import utils.AppUtils
import app.viewmodel.AuthViewModel
import app.viewmodel.ProductFilterViewModel
import app.viewmodel.ProductListViewModel
import app.viewmodel.ProductListViewModel3

/**
 Fragment class for displaying the product list
 */
class ProductListComposeFragment :
    BaseBindingFragment<ProductListViewModel3, FragmentProductListComposeBinding, WishListRepository>(),
    WishlistActions, SortDialogListener,
    ListEventListener,
    ItemActions,
    ListUiCallbacks {
    /**
     * Parameters for the product request. onViewCreated fills stock_status, order, orderby and a
     * limit of 20, and the sortOrder observer later overwrites order and orderby.
     */
    var queryParams: HashMap<String, Any> = HashMap<String, Any>()
    //Region: ViewModels
    val productViewModel: ProductFilterViewModel by activityViewModels() // uses Activity scope
    private val authViewModel: AuthViewModel by activityViewModels() // uses Activity scope

    //End Region: ViewModels
    private val sortState = SortState()
    /**
     * Keys are the dialog's display labels. Values are the keys onSortSelected turns into an order
     * and an orderby, with "priceAsc" marking price ascending.
     */
    private var sortKeys: HashMap<String, String> = HashMap() // Map to store original sort values

    /**
     * Starts from the theme's product_view_style, where only "grid" gives true, and is later
     * changed through setGridView. It is read when the list is built and when the view type
     * changes.
     */
    private var isGridView = true
    private var searchText = ""
    /**
     * True when the product search setting equals 1. onRightButtonClick recomputes it before
     * opening search.
     */
    private var showSearch = false
    /**
     * Set from the "fromSearch" argument. When it is true, ProductListContent leaves the filter,
     * sort and search-list flags off.
     */
    private var fromSearch = false
    /**
     * Lets one wishlist add or remove run at a time. It is set before the request and cleared by
     * the matching response observer, or when the user is sent to login.
     */
    private var isRequesting = false

    /**
     * Items reported by onPageLoaded, in load order, and cleared on each filter change.
     * openProduct and updateCartQuantity cast each entry to Value and search it by id.
     */
    private val products = ArrayList<Any>()
    val productListViewModel: ProductListViewModel by activityViewModels() // uses Activity scope

    /**
     * Registers this fragment as the application's purchase listener so onPurchaseUpdated receives
     * billing updates while attached. onDetach sets the listener back to null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as BaseApplication).setPurchaseListener(this)
    }

    override fun onDetach() {
        super.onDetach()
        (requireActivity().application as BaseApplication).setPurchaseListener(null)
    }

    /**
     * Turns a dialog label back into sort parameters through sortKeys. The value "priceAsc"
     * becomes orderby "price" with order "asc", and every other key keeps its name with order
     * "desc". For example, the date label gives ("desc", "date", true). Writing sortOrder lets its
     * observer copy order and orderby into queryParams, and the data source is then refreshed.
     */
    override fun onSortSelected(sortName: String) { // Use the sortName to find and send the original sort key

        var sortKey = sortKeys[sortName].toString()
        var order = "desc"
        if (sortKey == "priceAsc") {
            sortKey = "price"
            order = "asc"
        }

        productViewModel.sortOrder.value = Triple(order, sortKey, true)
        binding.amsProductListComposeView.dataSource?.refresh()
    }

    /**
     * Builds the sort dialog from the store setting whose id is
     * woocommerce_default_catalog_orderby, marks the entry matching the current sortOrder as
     * selected, and shows the dialog. Each non-empty label gets a fixed index from 0 to 5 and an
     * entry in sortKeys.
     */
    override fun loadSortOptions() {
        val defaultData = ApiData.getInstance()!!.getSettingsData(requireContext())

        // Variables to store saved values
        var savedSortKey = "" // The sort parameter name
        var savedSortOrder = ""

        sortKeys = HashMap<String, String>() // clear before fill
        // Read the current sort selection from the filter view model
        productViewModel.sortOrder.observe(viewLifecycleOwner) { (order, orderBy) ->
            savedSortKey = orderBy
            savedSortOrder = order
        }
        val items = ArrayList<FilterItem>()
        for (i in defaultData!!.indices) {
            if (defaultData[i].id == "woocommerce_default_catalog_orderby") {
                // Price ascending and price descending share the key "price" in sortOrder. Their
                // selected flags therefore also check the order: "asc" for this entry and "desc"
                // for the entry at index 5.
                val priceLabel: String? = defaultData[i].options.price
                if (!priceLabel.isNullOrEmpty()) {
                    val isSelected = savedSortKey == "price" && savedSortOrder == "asc"
                    items.add(FilterItem(priceLabel, 0, isSelected))
                    // Stored as "priceAsc" so onSortSelected can tell this label from the
                    // descending price label, which maps to plain "price".
                    sortKeys[priceLabel] = "priceAsc"
                }
                val dateLabel: String? = defaultData[i].options.date
                if (!dateLabel.isNullOrEmpty()) {
                    val isSelected = savedSortKey == "date"
                    items.add(FilterItem(dateLabel, 1, isSelected))
                    sortKeys[dateLabel] = "date"
                }
                val ratingLabel: String? = defaultData[i].options.rating
                if (!ratingLabel.isNullOrEmpty()) {
                    val isSelected = savedSortKey == "rating"
                    items.add(FilterItem(ratingLabel, 2, isSelected))
                    sortKeys[ratingLabel] = "rating"
                }
                val popularityLabel: String? = defaultData[i].options.popularity
                if (!popularityLabel.isNullOrEmpty()) {
                    val isSelected = savedSortKey == "popularity"
                    items.add(FilterItem(popularityLabel, 3, isSelected))
                    sortKeys[popularityLabel] = "popularity"
                }
                val menuOrderLabel: String? = defaultData[i].options.menu_order
                if (!menuOrderLabel.isNullOrEmpty()) {
                    val isSelected = savedSortKey == "menu_order"
                    items.add(FilterItem(menuOrderLabel, 4, isSelected))
                    sortKeys[menuOrderLabel] = "menu_order"
                }
                val priceDescLabel: String? = defaultData[i].options.price_desc
                if (!priceDescLabel.isNullOrEmpty()) {
                    val isSelected = savedSortKey == "price" && savedSortOrder == "desc"
                    items.add(FilterItem(priceDescLabel, 5, isSelected))
                    sortKeys[priceDescLabel] = "price"
                }
                // Only the first setting with the catalog orderby id is read. The loop stops after
                // it.
                break
            }
        }
        sortState.items = items.toList()
        val sortDialog = SortDialog()
        sortDialog.sortState = sortState
        // When the settings give no labels, a fixed English list is shown instead and sortKeys
        // gets matching entries. Picking "Price low to high" then still sorts by price ascending.
        if (sortState.items.isNullOrEmpty()) {
            sortDialog.sortState = SortState()
            sortDialog.sortState?.items = listOf(
                FilterItem("Latest", 0, false),
                FilterItem("Latest", 1, false),
                FilterItem("Price low to high", 2, false),
                FilterItem("Price high to low", 3, false)
            )
            sortKeys.putAll(mapOf("Latest" to "date", "Price low to high" to "priceAsc", "Price high to low" to "price"))
        }
        // itemMap is keyed by label, the same string sortKeys uses to find the sort key.
        if (!sortDialog.sortState?.items.isNullOrEmpty()) {
            for (item: FilterItem in sortDialog.sortState!!.items) {
                sortDialog.itemMap[item.name] = item
            }
        }
        // The dialog reports the chosen label back through onSortSelected.
        sortDialog.listener = this@ProductListComposeFragment
        sortDialog.show(
            requireActivity().supportFragmentManager,
            sortDialog.tag
        )
    }

    /**
     * Reads settings and arguments first, then fills queryParams before handing them to the view
     * model, and then registers observers. The Compose content is built here only when a network
     * is available.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.defaultData = ApiData.getInstance()!!.getDefaultData(requireContext())
        viewModel.listener = this@ProductListComposeFragment
        // The loginChanged observer compares currentScreen with this name, so it reloads the list
        // only when currentScreen holds a different value.
        AppUtils.currentScreen = "ProductListFragment"
        binding.titleBarPosts.setTitleBarListener(this@ProductListComposeFragment)
        val config = AppConfig.defaultData
        val productPreference =
            config?.theme?.app_settings?.product_settings?.product_view_style
        // Any value other than "grid", including a missing setting, gives the list layout.
        isGridView = productPreference == "grid"
        val bundle = arguments
        // Errors while reading the arguments are printed and skipped. fromSearch and the left
        // button then stay as they were.
        try {
            if (bundle != null) {
                if (bundle.containsKey("fromSearch")) {
                    fromSearch = bundle.getBoolean("fromSearch")
                }
            }
            if (bundle != null && bundle.containsKey("fromBottom")) {
                val tabClick = bundle.getBoolean("fromBottom")
                // When the screen is opened from the bottom bar, the left button becomes the menu
                // button if the activity has a menu, and is hidden otherwise.
                if (tabClick) {
                    val activity = requireActivity() as HomeActivity
                    if (activity.hasMenu()) {
                        binding.titleBarPosts.setLeftButton(AMSTitleBar.ButtonType.MENU)
                    } else {
                        binding.titleBarPosts.setLeftButton(AMSTitleBar.ButtonType.NONE)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val wishlistContext = requireContext()
        val userProfileData = ApiData.getInstance()!!.getUserProfileData(requireContext())
        // The stored wishlist is replaced by the profile's ams_wishlist. With no profile or no
        // wishlist, an empty list is stored instead.
        val currentWishlist: ArrayList<String> = ArrayList()
        try {
            if (userProfileData != null) {
                if (userProfileData.ams_wishlist != null && userProfileData.ams_wishlist.toString().isNotEmpty()) {
                    val wishListData = userProfileData.ams_wishlist
                    currentWishlist.addAll(wishListData)
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
        ApiData.getInstance()!!.saveWishList(wishlistContext, currentWishlist)
        val defaultData = ApiData.getInstance()!!.getDefaultData(requireContext())
        val rightListItems = java.util.ArrayList<AMSTitleBar.RightButtonType>()
        val productSettings = defaultData.theme?.app_settings?.product_settings
        // setRightButton is called only when product settings exist.
        if (productSettings != null) {
            val searchSetting = productSettings.show_product_search_bool
            // The search button is added only when show_product_search_bool is exactly 1.
            if ((searchSetting != null) &&
                (searchSetting == 1)
            ) {
                showSearch = true
                rightListItems.add(AMSTitleBar.RightButtonType.SEARCH)
            }

            // Login counts as disabled only when disable_login_signup_module is 1. The cart button
            // also needs a service value other than 2 and 4.
            var loginDisabled = false

            val disableLogin = defaultData.theme?.app_settings?.general_settings?.disable_login_signup_module
            if (disableLogin != null) {
                loginDisabled = disableLogin == 1
            }

            if (!loginDisabled && defaultData.service != 4 && defaultData.service != 2) {
                rightListItems.add(AMSTitleBar.RightButtonType.CART)
            }

            // The wishlist button needs both the app-wide wishlist flag and the listing-page
            // setting equal to 1.
            if (AppUtils.isWishlistEnabled) {
                val wishlistSetting = defaultData.theme?.app_settings?.product_settings?.enable_wishlist_on_listing_page
                if (wishlistSetting != null) {
                    if (wishlistSetting == 1) {
                        rightListItems.add(AMSTitleBar.RightButtonType.WISH)
                    }
                }
            }

            binding.titleBarPosts.setRightButton(rightListItems)
        }

        try {
            val settingsData = ApiData.getInstance()!!.getSettingsData(requireContext())

            if (settingsData != null) {
                // Settings are matched by id, and only the first match's value is compared with
                // "yes".
                val hideOutOfStock =
                    settingsData.filter { it.id == "woocommerce_hide_out_of_stock_items" }
                val reviewRating =
                    settingsData.filter { it.id == "woocommerce_enable_review_rating" }

                if (hideOutOfStock.isNotEmpty()) {
                    if (hideOutOfStock[0].value == "yes") {
                        // With hide-out-of-stock on, the request asks for in-stock products only.
                        queryParams["stock_status"] = "instock"
                    }
                }

                if (reviewRating.isNotEmpty()) {
                    if (reviewRating[0].value == "yes") {
                        viewModel.showRating = true
                    }
                }
            }

            // Set up the product URLs, title and filters
            binding.titleBarPosts.setTitleBarListener(this)
            // baseUrl keeps the unfiltered URL and the filter observer rebuilds productUrl from
            // it. A new filter path therefore replaces the previous one instead of being appended
            // to it.
            viewModel.baseUrl = bundle?.getString("product_url").toString()
            viewModel.productUrl = bundle?.getString("product_url").toString()

            binding.titleBarPosts.setTitleBarHeading(bundle?.getString("productListTitle").toString())
            // The filter result arrives through the filterResponse observer below.
            viewModel.getFilters(bundle?.getString("filter_url").toString())

            // Default sort from the store settings, overridden by the arguments
            val (orderBy, order) = AppUtils.getDefaultSort(
                ApiData.getInstance()!!.getSettingsData(requireContext())
            )
            // The "order" argument wins over the store default from getDefaultSort. orderby is
            // taken from the arguments only when the order_by key is present.
            queryParams["order"] = bundle?.getString("order") ?: order
            // With no arguments hasOrderBy is null, so the !! throws and the catch below skips the
            // rest of this block.
            val hasOrderBy = bundle?.containsKey("order_by")
            if (hasOrderBy!!) {
                queryParams["orderby"] = bundle?.getString("order_by") ?: orderBy
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // The badge total is the sum of every saved cart line's quantity. For example, lines with
        // quantities "2" and "3" give 5.
        val savedCartProducts =
            ApiData.getInstance()!!.getCartProducts(requireContext())
        var cartCount = 0
        for (cartProduct in savedCartProducts) {
            cartCount += cartProduct.quantity.toInt()
        }
        updateCartCount(cartCount)

        queryParams["limit"] = 20
        viewModel.queryParams = queryParams

        // Load filter options for the filter screen
        viewModel.filterResponse.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    // filterResponses and filterList are replaced, so repeated successes do not add
                    // entries again. selectedFilters is reset to the full option list each time.
                    productViewModel.filterResponses.clear()
                    productViewModel.filterList.clear()
                    productViewModel.filterResponses.addAll(resource.value)
                    productViewModel.filterList.addAll(toFilterOptions(resource.value))
                    productViewModel.selectedFilters.value = (
                        toFilterOptions(resource.value)
                    )
                }
                else -> {}
            }
        }

        // Observe filter changes
        productViewModel.filterQuery.observe(viewLifecycleOwner, { (urlPath, filters) ->
            if (urlPath == "") {
                // An empty path restores the unfiltered URL. Any other path is appended to baseUrl
                // as plain text.
                viewModel.productUrl = viewModel.baseUrl
            } else {
                viewModel.productUrl = viewModel.baseUrl + urlPath
            }
            // Loaded items are dropped before the reload, so lookups by id see only products
            // loaded under the new filter.
            products.clear()
            val listView = binding.amsProductListComposeView
            listView.reload = true
            listView.dataSource?.refresh()
            setupComposeContent()
            // The chosen filters are written back after the reload starts, so the filter screen
            // shows them as selected.
            productViewModel.selectedFilters.value = filters
        })

        productViewModel.sortOrder.observe(viewLifecycleOwner, { (order, orderby) ->
            queryParams["order"] = order
            queryParams["orderby"] = orderby
            setupComposeContent()
        })

        binding.amsProductListComposeView.setListener(this)
        // Without a network, the no-internet image is shown and the list is not built until
        // updateConnectionState finds a connection.
        if (isNetworkAvailable(requireContext(), this)) {
            binding.ivNoInternet.visibility = View.GONE
            setupComposeContent()
        } else {
            binding.ivNoInternet.visibility = View.VISIBLE
            binding.ivNoInternet.setImageResource(ImageUtils.getNoInternetImage())
        }

        // Handle wishlist updates
        viewModel.wishlistRemoveResponse.observe(viewLifecycleOwner) {
            // Any response ends the pending request, so the progress bar and isRequesting are
            // cleared before the result is checked.
            binding.progressBar.visibility = View.GONE
            isRequesting = false
            when (it) {
                is Resource.Success -> {
                    // The list returned by the server becomes the stored wishlist, and the profile
                    // is fetched again.
                    ApiData.getInstance()!!.saveWishList(
                        requireContext(),
                        it.value as ArrayList<String>
                    )
                    fetchUserProfile()
                }

                is Resource.Error -> {
                    // A 409 status refetches the profile instead of showing the error toast.
                    if (it.errorBody != null && it.errorBody?.data?.status == 409) {
                        fetchUserProfile()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.wishlist_remove_error),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }

                else -> {
                    AppLog.error("WishList------187---------", "Error")
                }
            }
        }

        // Handled the same way as removal, with the add error message.
        viewModel.wishlistAddResponse.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = View.GONE
            isRequesting = false
            when (it) {
                is Resource.Success -> {
                    ApiData.getInstance()!!.saveWishList(
                        requireContext(),
                        it.value as ArrayList<String>
                    )
                    fetchUserProfile()
                }

                is Resource.Error -> {
                    if (it.errorBody != null && it.errorBody?.data?.status == 409) {
                        fetchUserProfile()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.wishlist_add_error),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                else -> {
                    println("ProductList202")
                }
            }
        }

        // Runs for any profile result, so a login change tagged with this screen's name is
        // announced before success or failure is checked. On success the profile is stored as
        // JSON.
        viewModel.userProfileResponse.observe(viewLifecycleOwner) {
            productListViewModel.notifyLoginChange("ProductListFragment")
            when (it) {
                is Resource.Success -> {
                    val userProfileData = Gson().toJson(it.value)
                    ApiData.getInstance()!!.saveUserProfileData(
                        requireContext(),
                        userProfileData
                    )

                    val wishList = it.value.ams_wishlist
                    // The wishlist is saved only when the profile carries one; a null list leaves
                    // the stored wishlist as it was.
                    if (wishList != null) {
                        ApiData.getInstance()!!.saveWishList(
                            requireContext(), wishList
                        )
                    }
                }

                else -> {
                    AppLog.error("203------------>", "UserProfileError")
                }
            }
        }
        // Rebuilds the list after a login from elsewhere. The event must be a login, it must not
        // have been sent by this fragment, and currentScreen must not be this screen. The Compose
        // view is emptied before setupComposeContent builds it again.
        productListViewModel.loginChanged.observe(viewLifecycleOwner) { event ->
            val (isLoggedIn, calledFrom) = event
            if (isLoggedIn &&
                (calledFrom != "ProductListFragment") &&
                (AppUtils.currentScreen != "ProductListFragment")
            ) {
                binding.amsProductListComposeView.composeView?.setContent { }
                setupComposeContent()
            }
        }
        productListViewModel.cartCount.observe(viewLifecycleOwner) { cartCount ->
            Log.d("Fragment", "Calculated count: $cartCount")
            // Cart count changes from the shared view model update the badge here as well as at
            // view creation.
            updateCartCount(cartCount)
        }
        // Applies the current isGridView, empties the Compose view and refreshes the data source
        // so the items are laid out again.
        productListViewModel.viewTypeChanged.observe(viewLifecycleOwner) {
            binding.amsProductListComposeView.setGrid(isGridView)
            binding.amsProductListComposeView.composeView?.setContent { }
            binding.amsProductListComposeView.reload = true
            binding.amsProductListComposeView.dataSource?.refresh()
        }
    }

    /**
     * Turns each filter group into a parent option with its id and label, and each of its values
     * into a child whose id is the term_id as text. If an exception occurs, the options built so
     * far are returned.
     */
    private fun toFilterOptions(list: List<FilterResponse>): ArrayList<FilterOption> {
        val filterOptions = ArrayList<FilterOption>()
        try {
            for (response in list) {
                val option = FilterOption()
                option.id = response.id
                option.label = response.label
                val children = ArrayList<FilterOption>()
                for (value in response.values) {
                    val child = FilterOption()
                    child.label = value.label
                    child.id = value.term_id.toString()
                    children.add(child)
                }
                option.children = children
                filterOptions.add(option)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return filterOptions
    }

    /**
     * Sends token_type and access_token joined by a space as the authorization value. The result
     * arrives through the userProfileResponse observer.
     */
    private fun fetchUserProfile() {
        val defaultData = ApiData.getInstance()!!.getDefaultData(requireContext())
        val loginData = ApiData.getInstance()!!.getLoginData(requireContext())
        val apiUrl = defaultData.api_version_info?.api_ams_wc_get_user_profile?.apiUrl
        val token = "${loginData?.token_type} ${loginData?.access_token}"
        viewModel.getUserProfile(apiUrl!!, token)
    }

    fun getViewModel() = viewModel

    companion object {
        @JvmStatic
        fun getBinding(fragment: ProductListComposeFragment) = fragment.binding

        /** The result screen (showPurchaseResult) under the order observers' name. */
        @JvmStatic
        fun showSuccessDialog(fragment: ProductListComposeFragment, isSuccess: Boolean) = fragment.showPurchaseResult(isSuccess)
    }

    /**
     * Opens the purchase result screen with is_success in its arguments.
     */
    fun showPurchaseResult(isSuccess: Boolean) {
        val resultFragment = PurchaseResultFragment()
        val bundle = Bundle()
        bundle.putBoolean("is_success", isSuccess)
        resultFragment.arguments = bundle
        navigate(resultFragment)
    }

    /**
     * A count of 0 hides the badge. Any other count shows it as text and asks HomeActivity to
     * refresh its own badge, so the host must be HomeActivity for a non-zero count.
     */
    fun updateCartCount(count: Int) {
        if (count == 0) {
            binding.titleBarPosts.setCartBadge(View.GONE, "0")
        } else {
            binding.titleBarPosts.setCartBadge(View.VISIBLE, count.toString())
            (activity as HomeActivity).refreshCartBadge()
        }
    }

    override fun onLeftButtonClick(leftButtonType: AMSTitleBar.ButtonType?) {
        handleLeftButtonClick(leftButtonType, this)
    }

    /**
     * Search opens with search_product when product search is enabled and with search_post
     * otherwise. The wishlist button sends a logged-out user to login after resetting the login
     * state.
     */
    override fun onRightButtonClick(buttonType: AMSTitleBar.RightButtonType?) {
        showSearch = ApiData.getInstance()!!.getDefaultData(requireContext())
            .theme?.app_settings?.product_settings?.show_product_search_bool == 1

        when (buttonType) {
            AMSTitleBar.RightButtonType.SEARCH -> navigate(SearchFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("fromSearch", true); if (showSearch) putBoolean("search_product", true) else putBoolean("search_post", true)
                }
            })
            AMSTitleBar.RightButtonType.CART -> navigate(CartFragment())

            AMSTitleBar.RightButtonType.WISH -> {
                // Login state comes from the isLoggedIn flag in CMS_SHARED_PREFERENCES, the same
                // flag addToWishlist reads.
                val pref =
                    requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                val isLoggedIn = pref.getBoolean("isLoggedIn", false)
                if (!isLoggedIn) {
                    authViewModel.resetLoginState()
                    navigate(LoginFragment())
                } else {
                    navigate(WishlistFragment())
                }
            }
            else -> { }
        }
    }

    override fun onSearchTextChanged(textValue: String) {

    }

    override fun onFilterItems(items: List<ProductItem>) {

    }

    /**
     * Adds each page's items to products, where they stay until a filter change clears the list.
     * The page number is not used.
     */
    override fun onPageLoaded(page: Int, items: List<Any>) {
        products.addAll(items)
    }

    override fun getScreenInfo(): Pair<String, Context> {
        return Pair("", requireContext())
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    override fun showNoInternet() {
        binding.ivNoInternet.visibility = View.VISIBLE
        binding.amsProductListComposeView.visibility = View.GONE
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentProductListComposeBinding {
        return FragmentProductListComposeBinding.inflate(inflater, container, false)
    }

    /**
     * Builds the repository on an ApiInterface created by remoteDataSource.
     */
    override fun createPresenter(): WishListRepository {
        return WishListRepository(remoteDataSource.buildApi(ApiInterface::class.java))
    }

    override fun getAppInstance(): Application {
        return requireActivity().application
    }

    /**
     * Only records the choice. The layout changes when viewTypeChanged fires and its observer
     * calls setGrid.
     */
    override fun setGridView(isGrid: Boolean) {
        isGridView = isGrid
    }

    override fun getViewModelClass(): Class<ProductListViewModel3> {
        return ProductListViewModel3::class.java
    }

    /**
     * Runs only while connected. The product is found in products by id, and its cart line by
     * matching product id. Quantity 0 removes the line at that position, an existing line gets the
     * new quantity, and a product not yet in the cart is added as a new line. The cart count is
     * then recalculated and a cart update announced.
     */
    override fun updateCartQuantity(
        item: ProductItem,
        quantity: Int
    ) {
        // ProductItem ids are strings, so each Value id is turned into text for the comparison.
        // selectedItems[0] needs the product to be among the loaded pages.
        val selectedItems = products.filter { (it as Value).id.toString() == item.id }
        if (AppUtils.isNetworkConnected(requireContext())) {
            val selectedProduct = selectedItems[0] as Value
            val savedItems = ApiData.getInstance()!!.getCartProducts(requireContext())
            // Stays -1 when no saved cart line holds this product.
            var position = -1
            for ((index, cartItem) in savedItems.withIndex()) {
                val product = cartItem.value
                if (product != null && product.id == selectedProduct.id) {
                    position = index
                    break
                }
            }
            if (quantity == 0) {
                ApiData.getInstance()!!.removeCartProduct(
                    position,
                    requireContext()
                )
            } else {
                if (position >= 0) {
                    ApiData.getInstance()!!.updateCartQuantity(
                        requireContext(), selectedProduct.id, quantity.toString()
                    )
                } else {
                    // The new line is built from the product itself, with an empty variation id
                    // and 0 points.
                    val cartItem = CartProductItem()
                    val defaultData = ApiData.getInstance()!!.getDefaultData(requireContext())
                    val appSettings = ApiData.getInstance()!!.getSettingsData(requireContext())
                    val resultPair = AppUtils.getPrices(selectedProduct, defaultData)

                    cartItem.name = selectedProduct.name.toString()

                    // getPrices gives (display price, sell price); the first is shown as the old
                    // price. Html.fromHtml turns an entity-encoded currency symbol into its
                    // character, so "&amp;" becomes "&".
                    val displayPrice = resultPair.first
                    cartItem.oldPrice = AppUtils.formatPrice(
                        displayPrice,
                        appSettings!!,
                        Html.fromHtml(
                            defaultData.currency_symbol ?: "",
                            Html.FROM_HTML_MODE_COMPACT
                        ).toString()
                    )

                    val sellPrice = resultPair.second
                    cartItem.price = AppUtils.formatPrice(
                        sellPrice,
                        appSettings,
                        Html.fromHtml(
                            defaultData.currency_symbol ?: "",
                            Html.FROM_HTML_MODE_COMPACT
                        ).toString()
                    )

                    cartItem.quantity = quantity.toString()

                    val productImages = selectedProduct.images
                    // Uses the medium URL of the first image, or an empty string when there are no
                    // images or the first image has no medium URL.
                    val cartImageUrl = if (!productImages.isNullOrEmpty()) {
                        val images = selectedProduct.images
                        val imageUrl = images?.get(0)?.medium
                        imageUrl ?: ""
                    } else ""

                    cartItem.imageUrl = cartImageUrl
                    cartItem.id = selectedProduct.id
                    cartItem.variationId = ""
                    cartItem.points = 0
                    cartItem.stockStatus = selectedProduct.stock_status
                    cartItem.value = selectedProduct
                    cartItem.onSale = selectedProduct.on_sale
                    cartItem.originalProduct = selectedProduct
                    ApiData.getInstance()!!.addToCart(
                        requireContext(), cartItem
                    )
                }
            }
            // Runs after every add, update or removal, so the count and its listeners see the
            // changed cart.
            productListViewModel.calculateCartCount(requireContext())
            productListViewModel.notifyCartUpdated()
        }
    }

    /**
     * Navigates to ProductFilterFragment.
     */
    override fun onScrollEnd() {
        navigate(ProductFilterFragment())
    }

    /**
     * Chooses the list's flags and content on each composition. Only when the screen was not
     * opened from search are the filter and sort buttons turned on, each when its listing-page
     * setting is 1, and the search-list flag set. Offline, it hides the progress bar and shows the
     * no-network content instead of collecting products.
     */
    @Composable
    fun ProductListContent() {
        var isFilter = false
        var isSort = false
        var isSearchList = false

        if (!fromSearch) {
            val showFilters = AppConfig.defaultData?.theme?.app_settings?.product_settings?.show_filter_on_listing_page
            isFilter = showFilters == 1

            val showSorting = AppConfig.defaultData?.theme?.app_settings?.product_settings?.show_sort_on_listing_page
            isSort = showSorting == 1

            isSearchList = true
        }

        if (AppUtils.isNetworkConnected(requireContext())) {
            binding.ivNoInternet.visibility = View.GONE
            val pagingItems =
                viewModel.productsFlow.collectAsLazyPagingItems()
            binding.amsProductListComposeView.ProductList(pagingItems, isGridView, isFilter, isSort, isSearchList)

        } else {
            binding.progressBar.visibility = View.GONE
            binding.amsProductListComposeView.NoNetwork()
        }
    }

    /**
     * Same check as at view creation; with a network, the Compose content is built again.
     */
    override fun updateConnectionState() {
        if (isNetworkAvailable(requireContext(), this)) {
            binding.ivNoInternet.visibility = View.GONE
            setupComposeContent()
        } else {
            binding.ivNoInternet.visibility = View.VISIBLE
            binding.ivNoInternet.setImageResource(ImageUtils.getNoInternetImage())
        }
    }

    override fun onRefresh() {
    }

    override fun onClearSearch() {

    }

    /**
     * Finds the full product among the loaded pages by id. With no web view setting it opens the
     * detail screen. With a setting of 1 and a non-empty permalink it opens the permalink in a web
     * view, and any other value opens the detail screen. Before the detail screen opens, the
     * product is saved as the selected product and product_id is passed in its arguments.
     */
    override fun openProduct(item: ProductItem) {
        val selectedItems = products.filter { (it as Value).id.toString() == item.id }
        val selectedProduct = selectedItems[0] as Value
        val productId = item.id?.toInt()!!
        val webViewSetting = ApiData.getInstance()!!.getDefaultData(requireContext())
            .theme?.app_settings?.product_settings?.enable_web_view_interface_bool
        if (webViewSetting == null) {
            ApiData.getInstance()!!.saveSelectedProduct(requireContext(), selectedProduct, "")
            val detailFragment = ProductDetailFragment()
            val bundle = Bundle()
            bundle.putInt("product_id", productId)
            detailFragment.arguments = bundle
            navigate(detailFragment)
        } else {
            val enableWebView = ApiData.getInstance()!!.getDefaultData(requireContext())
                .theme?.app_settings?.product_settings?.enable_web_view_interface_bool
            if (enableWebView != null) {
                if (enableWebView == 1 && !selectedProduct.permalink.isNullOrEmpty()) {
                    val webViewFragment = WebViewFragment()
                    val bundle = Bundle()
                    bundle.putString("url", selectedProduct.permalink)
                    webViewFragment.arguments = bundle
                    navigate(webViewFragment)
                    return
                }
                ApiData.getInstance()!!.saveSelectedProduct(requireContext(), selectedProduct, "")
                val detailFragment = ProductDetailFragment()
                val bundle = Bundle()
                bundle.putInt("product_id", productId)
                detailFragment.arguments = bundle
                navigate(detailFragment)
            }
        }
    }

    /**
     * Shows the list in the current grid or list mode, then rechecks the network, which rebuilds
     * the Compose content when connected.
     */
    override fun showContent() {
        binding.ivNoInternet.visibility = View.GONE
        binding.amsProductListComposeView.visibility = View.VISIBLE
        binding.amsProductListComposeView.setGrid(isGridView)
        updateConnectionState()
    }

    /**
     * The empty view replaces the list only when the caller asks for the button and no items have
     * been loaded.
     */
    override fun showEmptyState(showButton: Boolean) {
        binding.progressBar.visibility = View.GONE
        if (showButton && products.isEmpty())
            binding.cvProductList.setContent {
                binding.amsProductListComposeView.composeView?.setContent { }
                binding.amsProductListComposeView.Empty()
            }
    }

    /**
     * Each call replaces cvProductList's content with ProductListContent, which collects
     * productsFlow again.
     */
    fun setupComposeContent() {
        binding.cvProductList.setContent {
            ProductListContent()
        }
    }

    /**
     * Shows the NoNetwork content with its true flag in place of the list.
     */
    override fun setupSearchView() {
        binding.cvProductList.setContent {
            binding.amsProductListComposeView.NoNetwork(true)
        }
    }

    /**
     * Does nothing, and never calls c, while another wishlist request is pending or while offline.
     * A logged-in user gets a Bearer request whose result goes to c, and a successful add also
     * announces a login change tagged with this screen. Otherwise the pending flag is cleared and
     * the login screen opens.
     */
    override fun addToWishlist(
        id: String,
        c: (Boolean) -> Unit
    ) {
        if (!isRequesting) {
            if (AppUtils.isNetworkConnected(requireContext())) {
                isRequesting = true
                val userData = ApiData.getInstance()!!.getLoginData(requireContext())
                val authToken = userData?.access_token ?: ""

                val isLoggedIn = requireContext()
                    .getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                    .getBoolean("isLoggedIn", false)
                if (isLoggedIn) {
                    val prefix = "Bearer"
                    val fullToken: String = "$prefix $authToken"

                    val addWishList = AddWishList(id)
                    binding.progressBar.visibility = View.VISIBLE

                    val apiUrl = AppConfig.defaultData?.api_version_info?.api_ams_wc_post_wishlist_add?.apiUrl
                    viewModel.addToWishlist(
                        apiUrl!!,
                        addWishList,
                        fullToken
                    ) { v ->
                        c.invoke(v)
                        if (v) {
                            productListViewModel.notifyLoginChange("ProductListFragment")
                        }
                    }
                } else {
                    isRequesting = false
                    authViewModel.resetLoginState()
                    navigate(LoginFragment())
                }
            }
        }
    }

    /**
     * Follows the same flow as addToWishlist, except that the login check is a non-empty access
     * token instead of the isLoggedIn flag, and success announces nothing.
     */
    override fun removeFromWishlist(
        id: String,
        c: (Boolean) -> Unit
    ) {
        if (!isRequesting) {
            if (AppUtils.isNetworkConnected(requireContext())) {
                isRequesting = true
                val userData = ApiData.getInstance()!!.getLoginData(requireContext())
                val authToken = userData?.access_token ?: ""

                if (authToken.isNotEmpty()) {
                    val prefix = "Bearer"
                    val fullToken: String = "$prefix $authToken"

                    val addWishList = AddWishList(id)
                    binding.progressBar.visibility = View.VISIBLE
                    val apiUrl = AppConfig.defaultData?.api_version_info?.api_ams_wc_post_wishlist_remove?.apiUrl
                    viewModel.removeFromWishlist(
                        apiUrl!!,
                        addWishList,
                        fullToken
                    ) { v ->
                        c.invoke(v)
                    }
                } else {
                    isRequesting = false
                    authViewModel.resetLoginState()
                    navigate(LoginFragment())
                }
            }
        }
    }

    override fun onPurchaseUpdated(purchase: Purchase) {
        // Only completed purchases are verified, and only when the view model has a product id.
        // The verify response has one observer, which lives with the fragment, not its view.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // firstOrNull keeps the earlier product id when the purchase lists no product.
            viewModel.iapProductId = purchase.products.firstOrNull() ?: viewModel.iapProductId
            val iapModel = IAPModel(
                requireContext().packageName, purchase.purchaseToken, viewModel.iapProductId
            )

            if (!viewModel.iapProductId.isNullOrEmpty()) {
                val apiUrl = AppConfig.defaultData?.api_version_info?.api_ams_wc_post_verify_purchase?.apiUrl
                viewModel.verifyPurchase(apiUrl!!, iapModel)
            }

            // The observer may be added after verifyPurchase starts, because LiveData still
            // delivers its latest value to a new observer once the fragment is active.
            if (!viewModel.verifyPurchaseResponse.hasObservers()) viewModel.verifyPurchaseResponse.observe(this, PurchaseVerifyObserver(this))
        }
    }

    /**
     * Reports false at once unless the Android in-app purchase add-on status is 1. Otherwise isIAP
     * runs on the IO dispatcher and c receives its answer.
     */
    override fun checkIap(
        id: String,
        c: (Boolean) -> Unit
    ) {
        if (AppConfig.defaultData?.theme?.subscription_add_ons?.iap?.data?.android?.status == 1) {
            lifecycleScope.launch(Dispatchers.IO) {
                isIAP(id, responseCallback = {
                    c.invoke(it)
                })
            }
        } else {
            c.invoke(false)
        }
    }

    /**
     * Queries the billing client for the single in-app SKU id. SkuResponseListener gets the result
     * together with an IapProductCallback that holds the login flag read here, this fragment, the
     * id and responseCallback.
     */
    suspend fun isIAP(id: String, responseCallback: (Boolean) -> Unit) {
        val sharedPreferences =
            requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        val loginCheckValue = sharedPreferences.getBoolean("isLoggedIn", false)

        val callback = IapProductCallback(
            loginCheckValue,
            this@ProductListComposeFragment,
            id,
            responseCallback
        )

        val productList = listOf(id)
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(ArrayList(productList)).setType("inapp").build()

        val application = getAppInstance() as BaseApplication
        application.getBillingClient().querySkuDetailsAsync(
            params, SkuResponseListener(this@ProductListComposeFragment, callback, id)
        )
    }
}
