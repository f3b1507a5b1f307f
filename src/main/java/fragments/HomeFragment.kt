/*
 * Builds the home screen from data stored earlier and from data fetched now. On view creation it
 * sets up the title bar and draws the stored dashboard at once. When online, it also fetches a
 * fresh dashboard and the signed-in user's profile, storing each success and redrawing the
 * dashboard. Menus come through a MenuViewModel backed by a Room database that the fragment opens
 * lazily and closes in `onDestroy`. Rows open screens with `addFragment` and title bar buttons
 * with `openFragment`; a pending notification is opened after the view is first posted.
 */
package fragments

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import adapters.CustomPageClickListener
import adapters.DashboardClickListener
import adapters.PopularBlogAdapter
import adapters.ProductAdapter
import adapters.RecentBlogAdapter
import app.beltador.android.R
import app.beltador.android.base.AppDatabase
import app.beltador.android.network.ApiData
import app.beltador.android.network.Resource
import app.beltador.android.network.models.asyncDashboard.DashboardData
import app.beltador.android.network.models.asyncDashboard.Value
import app.beltador.android.network.models.customMenu.CustomMenu
import app.beltador.android.ui.activities.HomeActivity
import app.beltador.android.ui.activities.HomeErrorToaster
import app.checkout.BlogDetailFragment
import app.checkout.ProductDetailFragment
import app.checkout.DashboardFragment
import app.checkout.CustomPagesFragment
import app.checkout.WebViewFragment
import app.viewmodel.HomeViewModel
import app.viewmodel.MenuViewModel
import app.viewmodel.primaryMenuFetch
import app.viewmodel.secondaryMenuFetch
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import databinding.FragmentHomeBinding
import api.ApiInterface
import kotlinx.coroutines.launch
import repository.HomeRepository
import repository.MenuRepository
import network.NetworkUtils
import titlebar.ListEventListener

/**
 * Home: the title bar, the menus and the dashboard sections (stored at the splash, then fetched again). Each row
 * opens its screen through the dashboard click classes; a pending notification is opened when home starts.
 */
open class HomeFragment : DashboardFragment(), ListEventListener {
    /**
     * Obtained in `loadMenus` through ViewModelProvider scoped to this fragment. A later view
     * creation gets the first instance back, still holding the repository built then, because the
     * factory runs only once.
     */
    private lateinit var menuViewModel: MenuViewModel
    /**
     * Opened on the first `loadMenus` call and reused while the fragment lives; it is closed in
     * `onDestroy`, not when the view goes.
     */
    private var database: AppDatabase? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentHomeBinding.inflate(inflater, container, false)

    override fun createPresenter() = HomeRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun getViewModelClass() = HomeViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // `defaultData` is inherited, and it has to be set here before the URLs and currency below
        // are read from it.
        defaultData = ApiData.getDefaultData(context)
        binding.titleBar.setTitleBarHeading(getString(R.string.app_name))
        binding.titleBar.setTitleBarListener(this)
        binding.titleBar.setRightButton(listOf(AMSTitleBar.RightButtonType.CART))
        binding.titleBar.setLeftButton(AMSTitleBar.ButtonType.MENU)
        // Starts from the stored cart size; a count of 0 hides the badge.
        showCartCount(ApiData.getCartProducts(context).size)

        // The stored dashboard is drawn at once, so the screen has content before or without the
        // fetch; a later Success redraws it.
        ApiData.getDashboardData(context)?.let { drawDashboard(it) }
        // Only Success and Error are handled, and any other state is ignored. A success is stored
        // first, so the next start draws it from storage.
        viewModel.asyncDashboard.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> {
                    ApiData.saveDashboardData(context, result.data)
                    drawDashboard(result.data)
                }
                is Resource.Error -> HomeErrorToaster(requireActivity() as HomeActivity)(
                    result.message ?: getString(R.string.some_error_occured)
                )
            }
        }
        // Only a successful profile is kept, as JSON; an error is dropped without a message.
        viewModel.userProfile.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) ApiData.saveUserProfileData(context, Gson().toJson(result.data))
        }
        val urls = defaultData.api_version_info
        // Offline, neither fetch is made, and the screen shows only stored data.
        if (NetworkUtils.isNetworkAvailable(context)) {
            urls?.api_ams_get_async_dashboard?.apiUrl?.let { viewModel.getAsyncDashboard(it) }
            val login = ApiData.getLoginData(context)
            val profileUrl = urls?.api_ams_wc_get_user_profile?.apiUrl
            // The profile is fetched only for a user with a stored access token, and only when the
            // profile URL is known.
            if (login?.access_token != null && profileUrl != null) viewModel.getUserProfile(profileUrl, login.access_token!!)
        }
        loadMenus()
        // Posted so the notification opens after the view is attached; `openPendingNotification`
        // itself checks `isAdded` in case the fragment has gone by then.
        view.post { openPendingNotification() }
    }

    override fun onDestroy() {
        super.onDestroy()
        database?.close()
    }

    /** The primary and secondary menus, in the chosen language and the shop's currency. */
    private fun loadMenus() {
        val context = requireContext()
        // Built only when no database is held yet, so repeated view creations share one open
        // database.
        if (database == null) database = Room.databaseBuilder(context, AppDatabase::class.java, "app_database").build()
        val repository = MenuRepository(viewModel.repository.api, database)
        // The factory closes over this call's repository, but it runs only when no MenuViewModel
        // exists yet for this fragment.
        menuViewModel = ViewModelProvider(this, viewModelFactory { initializer { MenuViewModel(repository) } })[MenuViewModel::class.java]
        menuViewModel.primaryMenuData.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                // `menuShown` becomes false for a null or empty menu and true otherwise; an error
                // leaves it unchanged.
                drawMenu(binding.llPrimaryMenu, result.data)
                (activity as? HomeActivity)?.menuShown = !result.data.data.isNullOrEmpty()
            }
        }
        menuViewModel.secondaryMenuData.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) drawMenu(binding.llSecondaryMenu, result.data)
        }
        // The language falls back to "en" when unset; the currency falls back to an empty string
        // when the default data has none.
        val language = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("selected_language_code", "en") ?: "en"
        val currency = defaultData.currency.orEmpty()
        // Both fetches run in one coroutine, the secondary starting only after the primary call
        // returns.
        viewLifecycleOwner.lifecycleScope.launch {
            menuViewModel.primaryMenuFetch(language, currency)
            menuViewModel.secondaryMenuFetch(language, currency)
        }
    }

    private fun drawMenu(list: LinearLayout, menu: CustomMenu) {
        // Clearing first makes a second delivery replace the entries instead of appending to them.
        list.removeAllViews()
        menu.data.orEmpty().forEach { item ->
            list.addView(TextView(requireContext()).apply {
                text = item.title
                // An entry opens its link in the web view.
                setOnClickListener {
                    addFragment(WebViewFragment().apply { arguments = Bundle().apply { putString("url", item.url); putString("title", item.title) } })
                }
            })
        }
    }

    /** One section a dashboard item: its label, then its rows. */
    private fun drawDashboard(dashboard: DashboardData) {
        // Cleared so a redraw from a fresh fetch replaces the stored version rather than stacking
        // under it.
        binding.llDashboard.removeAllViews()
        dashboard.forEach { section ->
            val header = TextView(requireContext()).apply { text = Html.fromHtml(section.label.orEmpty(), Html.FROM_HTML_MODE_LEGACY).toString() }
            // The header's click follows the first kind found, checked in the order product, post,
            // page. A section holding one product and several posts gets the product listener, and
            // a section with none of the three gets a header that does nothing.
            if (section.value.orEmpty().any { it.isProduct() }) header.setOnClickListener(DashboardClickListener(1, this, section))
            else if (section.value.orEmpty().any { it.type == "post" }) header.setOnClickListener { addFragment(PostListFragment()) }
            else if (section.value.orEmpty().any { it.type == "page" }) header.setOnClickListener(CustomPageClickListener(1, this, section))
            binding.llDashboard.addView(header)
            // A popular_blogs section becomes a two-column grid, and none of the per-value rows
            // below are drawn for it.
            if (section.item_type == "popular_blogs") {
                // The popular blogs: a grid of cards, each opening its post.
                binding.llDashboard.addView(RecyclerView(requireContext()).apply {
                    layoutManager = GridLayoutManager(requireContext(), 2)
                    adapter = PopularBlogAdapter(section.value.orEmpty(), onBlogSelected)
                })
                // Ends only this section's step; `forEach` goes on with the next section.
                return@forEach
            }
            // Blogs are the values that are neither pages nor products. For example, type "post"
            // with a title is a blog, while type "post" with a null title counts as a product.
            val blogs = section.value.orEmpty().filter { it.type != "page" && !it.isProduct() }
            val recentBlogs = RecentBlogAdapter(blogs, onBlogSelected)
            val products = section.value.orEmpty().filter { it.isProduct() }
            // Each section gets its own product adapter over its own products; the selection
            // callback looks up ids in this same list.
            val productRows = ProductAdapter(products, onProductSelected(products))
            // Rows are added in the section's own order, so pages, products and blogs can be
            // interleaved.
            section.value.orEmpty().forEach { value ->
                val row = TextView(requireContext())
                when {
                    value.type == "page" -> {
                        row.text = value.title?.rendered ?: value.name
                        row.setOnClickListener(DashboardClickListener(0, onPageSelected, value))
                    }
                    value.isProduct() -> {
                        // A product: its row comes from the section's product adapter.
                        val holder = productRows.createViewHolder(binding.llDashboard, 0)
                        // `indexOf` returns the first equal value, so two equal values in one
                        // section both bind the first position.
                        productRows.bindViewHolder(holder, products.indexOf(value))
                        binding.llDashboard.addView(holder.itemView)
                        // Ends this value's step early, so the TextView made above is not added;
                        // only page rows reach the final `addView`.
                        return@forEach
                    }
                    else -> {
                        // A blog: its row comes from the recent blogs' adapter.
                        val holder = recentBlogs.createViewHolder(binding.llDashboard, 0)
                        recentBlogs.bindViewHolder(holder, blogs.indexOf(value))
                        binding.llDashboard.addView(holder.itemView)
                        return@forEach
                    }
                }
                binding.llDashboard.addView(row)
            }
        }
    }

    /**
     * A value counts as a product when it has no title and is not a page; its type is not
     * otherwise checked.
     */
    private fun Value.isProduct() = title == null && type != "page"

    /**
     * The page title passed on is the rendered title, then the name, then an empty string.
     */
    private val onPageSelected: (Value) -> Unit = { page ->
        addFragment(CustomPagesFragment().apply {
            arguments = Bundle().apply { putString("page_title", page.title?.rendered ?: page.name.orEmpty()) }
        })
    }

    /** A product row reports its product's id and name; the product opens with no variation chosen. */
    private fun onProductSelected(products: List<Value>): (String, String) -> Unit = { id, _ ->
        products.firstOrNull { it.id.toString() == id }?.let { openProduct(it, "") }
    }

    /**
     * The blog title is stripped of HTML before being passed on, the name standing in when there
     * is no rendered title.
     */
    private val onBlogSelected: (Value) -> Unit = { blog ->
        val title = Html.fromHtml(blog.title?.rendered ?: blog.name.orEmpty(), Html.FROM_HTML_MODE_LEGACY).toString()
        addFragment(BlogDetailFragment().apply { arguments = Bundle().apply { putString("postTitle", title) } })
    }

    /** The notification kept at the start: a product opens its detail screen, anything else its post. */
    private fun openPendingNotification() {
        val notification = NetworkUtils.pendingNotification
        // All three conditions must hold: the flag is set, a notification is stored, and the
        // fragment is still added.
        if (!NetworkUtils.isNotificationPending || notification == null || !isAdded) return
        // The flag is cleared before opening, so the same notification opens only once even if
        // home is created again.
        NetworkUtils.isNotificationPending = false
        if (notification.item_type == "product") {
            addFragment(ProductDetailFragment().apply {
                // A non-numeric `item_id` such as "abc" becomes product id 0.
                arguments = Bundle().apply { putInt("product_id", notification.item_id.toIntOrNull() ?: 0) }
            })
        } else {
            addFragment(BlogDetailFragment().apply { arguments = Bundle().apply { putString("postTitle", notification.item_title) } })
        }
    }

    /** The cart badge: hidden at 0. */
    fun showCartCount(count: Int) {
        // For example, a count of 3 shows the badge with "3", and a count of 0 hides it.
        binding.titleBar.setCartBadge(if (count == 0) View.GONE else View.VISIBLE, count.toString())
    }

    /** The title bar's cart button opens the cart. */
    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButtonType?) {
        // Any other right button does nothing here.
        if (rightButton == AMSTitleBar.RightButtonType.CART) openFragment(app.checkout.CartFragment())
    }

    /**
     * Read afresh on each access, so a sign-in or sign-out is seen at the next click.
     */
    private val signedIn get() = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getBoolean("isLoggedIn", false)

    /** The title bar's menu button opens the account: the profile when signed in (`isLoggedIn`), else sign-in. */
    override fun onLeftButtonClick(leftButton: AMSTitleBar.ButtonType?) {
        if (leftButton != AMSTitleBar.ButtonType.MENU) return
        openFragment(if (signedIn) app.checkout.ProfileFragment() else app.checkout.LoginFragment())
    }

    /** OFFLINE tells the user they are offline; WISH opens the wishlist when signed in, else sign-in, as the product list's does. */
    override fun onButtonClick(buttonType: AMSTitleBar.ButtonType) {
        // Any button type other than OFFLINE and WISH is ignored.
        if (buttonType == AMSTitleBar.ButtonType.OFFLINE) {
            HomeErrorToaster(requireActivity() as HomeActivity)(getString(R.string.network_offline))
        } else if (buttonType == AMSTitleBar.ButtonType.WISH) {
            openFragment(if (signedIn) app.checkout.WishlistFragment() else app.checkout.LoginFragment())
        }
    }
}
