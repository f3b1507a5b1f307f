package app.checkout

import adapters.ActionClickListener
import adapters.DispatchingClickListener
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.beltador.android.BaseApplication
import app.beltador.android.PurchaseListener
import app.beltador.android.R
import app.beltador.android.network.ApiData
import app.beltador.android.network.Resource
import app.beltador.android.network.models.asyncDashboard.Value
import app.beltador.android.network.models.defaultData.DefaultData
import app.beltador.android.network.models.cart.CartProductItem
import app.beltador.android.network.models.iap.IAPModel
import app.beltador.android.network.models.productDetail.ProductDetailsImageModel
import app.beltador.android.network.models.wishlist.AddWishList
import app.beltador.android.ui.activities.AuthActivity
import app.beltador.android.ui.activities.HomeActivity
import app.custompost.list.ItemActions
import app.custompost.list.PostListValue
import app.custompost.list.RelatedProductAdapter
import app.viewmodel.CheckoutViewModel2
import androidx.recyclerview.widget.LinearLayoutManager
import filter.FilterItem
import app.viewmodel.ProductDetailViewModel
import app.viewmodel.ReviewsViewModel
import app.ui.callbacks.ActionCallback
import app.viewmodel.verifyIapFetch
import app.viewmodel.wishListUpdate
import com.android.billingclient.api.Purchase
import bindings.ProductDetailFragmentBinding
import base.RemoteDataSource
import api.ApiInterface
import kotlinx.coroutines.launch
import repository.ProductDetailsRepository
import repository.ReviewsRepository
import listeners.MultiClickListener
import network.NetworkUtils
import tasks.TaskRunnable
import theme.CartModule
import theme.ConfigProvider

/**
 * The product's detail screen: the product chosen on the screen
 * before (argument `product_id`), its images, price, the cart stepper, buy now and the wishlist heart.
 */
class ProductDetailFragment : Fragment(), PurchaseListener, ItemActions {
    private lateinit var binding: ProductDetailFragmentBinding
    private lateinit var viewModel: CheckoutViewModel2
    private lateinit var detailViewModel: ProductDetailViewModel
    private lateinit var reviewsViewModel: ReviewsViewModel

    /** The quantity the stepper shows. */
    @JvmField var quantity = 0

    /** Whether the product has a cart line. */
    @JvmField var inCart = false

    /** The product's image URLs, in the pager's order. */
    @JvmField val images = ArrayList<String>()

    /** Opened by the product's id alone, not the product chosen before: a refresh loads it by that id again. */
    @JvmField var openedWithProductId = false

    /** Whether the rating and reviews load with the product (their addresses are in the default data). */
    @JvmField var shouldLoadDetails = false

    /** The variation a refresh selects. */
    @JvmField var selectedVariationId: Int? = null

    lateinit var defaultData: DefaultData

    /** The image the pager shows. */
    var selectedImage = 0
        private set

    fun getBinding() = binding

    fun getViewModel() = viewModel

    /** The view model that holds the selected product (the order observer's name for it). */
    fun getUserViewModel() = viewModel

    override fun onResume() {
        super.onResume()
        (requireActivity().application as BaseApplication).setPurchaseListener(this)
    }

    override fun onPause() {
        super.onPause()
        (requireActivity().application as BaseApplication).setPurchaseListener(null)
    }

    /** A delivered purchase of the product is verified; a verified one places the order (OrderSubmitObserver2). */
    override fun onPurchaseUpdated(purchase: Purchase) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        val url = ApiData.getDefaultData(requireContext()).api_version_info?.api_ams_wc_post_verify_purchase?.apiUrl ?: return
        setLoading(true)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.verifyIapFetch(url, IAPModel(requireContext().packageName, purchase.purchaseToken, purchase.products.firstOrNull()))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProductDetailFragmentBinding.inflate(inflater, container, false)
        val repository = ProductDetailsRepository(RemoteDataSource().buildApi(ApiInterface::class.java))
        viewModel = ViewModelProvider(this, viewModelFactory { initializer { CheckoutViewModel2(repository) } })[CheckoutViewModel2::class.java]
        detailViewModel = ViewModelProvider(this)[ProductDetailViewModel::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        defaultData = ApiData.getDefaultData(requireContext())
        binding.swipeRefreshLayout.setOnRefreshListener(ActionCallback(this, 0))
        binding.pager.adapter = ImagePagerAdapter()
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectedImage = position
            }
        })
        detailViewModel.productImage.observe(viewLifecycleOwner) { binding.pager.post(TaskRunnable(2, this, it)) }
        // One verified purchase places one order: the observer lives with the screen, so a new view doesn't get it again.
        if (!viewModel.verifyIapResult.hasObservers()) viewModel.verifyIapResult.observe(this, OrderSubmitObserver2(this))
        viewModel.wishListLiveData.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) ApiData.saveWishList(requireContext(), result.data)
        }
        showReviews()
        val id = arguments?.getInt("product_id")
        val selected = runCatching { ApiData.getInstance().getSelectedProductDetails().first }.getOrNull()
        if (selected != null && (id == null || selected.id == id)) show(selected)
        else {
            openedWithProductId = true
            loadProduct(id)
        }
    }

    /** Opened by its id alone (a notification), or refreshed: the product comes from the catalogue. */
    fun loadProduct(id: Int?) {
        viewLifecycleOwner.lifecycleScope.launch {
            val found = searchProducts(mapOf("include" to id.toString()))
            if (found is Resource.Success) found.data.firstOrNull()?.let { show(it) }
        }
    }

    /** The catalogue's products that [query] picks, from the search endpoint. */
    private suspend fun searchProducts(query: Map<String, String>) = viewModel.repository.callApi(
        defaultData.api_version_info?.api_ams_wc_get_search_products?.apiUrl.orEmpty(), HashMap(query)
    )

    /** Clears what loading the product fills again, before a refresh. */
    fun prepareRefresh() {
        images.clear()
        binding.pager.adapter?.notifyDataSetChanged()
    }

    /** Whether the screen's network calls can run. */
    fun isNetworkAvailable(context: Context, screen: Any?) = NetworkUtils.isNetworkAvailable(context)

    private fun show(product: Value) {
        val context = requireContext()
        viewModel.product = product
        binding.tvProductName.text = product.name
        val symbol = Html.fromHtml(ApiData.getDefaultData(context).currency_symbol.orEmpty(), Html.FROM_HTML_MODE_COMPACT).toString()
        binding.tvPrice.text = NetworkUtils.formatPrice(product.price ?: "0", ApiData.getSettingsData(context), symbol)

        product.images.orEmpty().mapNotNullTo(images) { it.medium }
        binding.pager.adapter?.notifyDataSetChanged()

        quantity = ApiData.getQuantityOfProductInCart(product.id, context)
        inCart = quantity > 0
        binding.quantityInput.setText(quantity.toString())
        showStepper(inCart)
        binding.cartView.setOnClickListener { addToCart(product) }
        binding.ivMinus.setOnClickListener(DispatchingClickListener(3, this, product))
        binding.ivPlus.setOnClickListener(ActionClickListener(1, this, product))
        binding.btnBuyNow.setOnClickListener(MultiClickListener(this, 3))

        showWishListed(ApiData.getWishList(context).any { it.toString() == product.id.toString() })
        binding.ivWishlist.setOnClickListener { toggleWishList(product) }
        val settings = ApiData.getDefaultData(context).theme?.app_settings?.product_settings
        if (settings?.show_related_products_bool == 1) {
            val filter = settings.filter_related_products_by_on_detail_page
            if (filter.isNullOrEmpty() || filter == "default") loadRelatedProductsByIds(product.related_ids) else loadRelatedProducts(filter == "featured")
        }
        if (shouldLoadDetails) loadDetails(product.id)
    }

    /** The rating and reviews; the review form sends one, which then shows with the others. */
    private fun showReviews() {
        val urls = defaultData.api_version_info
        reviewsUrl = urls?.api_ams_wc_get_product_reviews?.apiUrl ?: return
        ratingUrl = urls.api_ams_wc_get_product_rating?.apiUrl ?: return
        val repository = ReviewsRepository(viewModel.repository.api)
        reviewsViewModel = ViewModelProvider(this, viewModelFactory { initializer { ReviewsViewModel(repository) } })[ReviewsViewModel::class.java]
        reviewsViewModel.ratings.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) binding.tvRating.text = String.format(java.util.Locale.ENGLISH, "%.1f (%d)", result.data.average, result.data.count)
        }
        reviewsViewModel.reviews.observe(viewLifecycleOwner) { result ->
            if (result !is Resource.Success) return@observe
            binding.llReviews.removeAllViews()
            result.data.forEach { item ->
                binding.llReviews.addView(android.widget.TextView(requireContext()).apply { text = "${item.reviewer}: ${item.review} (${item.rating})" })
            }
        }
        reviewsViewModel.submitted.observe(viewLifecycleOwner) { result ->
            setLoading(false)
            if (result is Resource.Success) {
                binding.etReview.setText("")
                viewModel.product?.let { loadDetails(it.id) }
            }
        }
        binding.btnSubmitReview.setOnClickListener {
            val product = viewModel.product ?: return@setOnClickListener
            val postUrl = urls.api_ams_wc_post_product_review?.apiUrl ?: return@setOnClickListener
            val name = ApiData.getUserProfileData(requireContext())?.first_name
            setLoading(true)
            reviewsViewModel.submitReview(postUrl, hashMapOf("product_id" to product.id, "reviewer" to (name ?: ""),
                "review" to binding.etReview.text.toString(), "rating" to binding.rbReview.rating.toInt()))
        }
        shouldLoadDetails = true
    }

    /** The product's rating and reviews, from the server. */
    fun loadDetails(productId: Int) {
        reviewsViewModel.getRating(ratingUrl, productId)
        reviewsViewModel.getAllReviews(reviewsUrl, productId)
    }

    private var reviewsUrl = ""
    private var ratingUrl = ""

    /** The related products of [ids], as rows under the product; none hides them. */
    fun loadRelatedProductsByIds(ids: List<Int>?) {
        if (ids.isNullOrEmpty()) return showRelated(emptyList())
        loadRelated(mapOf("include" to ids.joinToString(",")))
    }

    /** Related products by the setting's filter instead of ids: the featured ones, or the latest. */
    fun loadRelatedProducts(featured: Boolean) = loadRelated(if (featured) mapOf("featured" to "1") else emptyMap())

    private fun loadRelated(query: Map<String, String>) {
        viewLifecycleOwner.lifecycleScope.launch {
            val found = searchProducts(query)
            if (found is Resource.Success) showRelated(found.data.filter { it.id != viewModel.product?.id })
        }
    }

    private fun showRelated(products: List<Value>) {
        relatedProducts = products
        val symbol = Html.fromHtml(ApiData.getDefaultData(requireContext()).currency_symbol.orEmpty(), Html.FROM_HTML_MODE_COMPACT).toString()
        val rows = ArrayList(products.map { product ->
            PostListValue().apply {
                itemKey = product.id.toString()
                productId = product.id
                title = product.name
                productType = product.type ?: "simple"
                stockStatus = if (product.stock_status == "outofstock") "Out of stock" else "In stock"
                inStock = product.stock_status != "outofstock"
                salePriceAmount = product.price.orEmpty()
                salePriceText = symbol + product.price.orEmpty()
                regularPriceText = if (product.on_sale == true) symbol + product.regular_price.orEmpty() else ""
                onSale = product.on_sale == true
                images = ArrayList(product.images.orEmpty().map { FilterItem(it.medium) })
            }
        })
        val shown = if (rows.isEmpty()) View.GONE else View.VISIBLE
        binding.productsView.visibility = shown
        binding.rvRelatedProducts.visibility = shown
        binding.rvRelatedProducts.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRelatedProducts.adapter = RelatedProductAdapter(requireContext(), this, rows) { _, _, _ -> }
    }

    /** The related products on show, for their add-to-cart buttons. */
    private var relatedProducts: List<Value> = emptyList()

    /** A related product's add-to-cart button: one of it goes into the cart. */
    override fun onQuantityChanged(item: PostListValue, quantity: Int) {
        val product = relatedProducts.firstOrNull { it.id == item.productId } ?: return
        setCartLine(product, quantity)
        (activity as? HomeActivity)?.refreshCartBadge()
    }

    /** A related product opens its own detail screen. */
    override fun onOpenProduct(item: PostListValue) =
        openFragment(ProductDetailFragment().apply { arguments = Bundle().apply { putInt("product_id", item.productId) } })

    /** The add-to-cart button: one of the product goes into the cart. */
    private fun addToCart(product: Value) {
        quantity = 1
        binding.quantityInput.setText("1")
        updateCart(product, 1)
    }

    /** Sets the product's cart line to [count] (none at 0), then the stepper and the badge. */
    fun updateCart(product: Value, count: Int) {
        setCartLine(product, count)
        inCart = count > 0
        if (inCart) showStepper(true)
        (activity as? HomeActivity)?.refreshCartBadge()
    }

    /** The product's cart line set to [count]: none at 0, else a new line or the count of the one there. */
    private fun setCartLine(product: Value, count: Int) {
        val context = requireContext()
        val position = ApiData.getCartProducts(context).indexOfFirst { it.id == product.id }
        when {
            count <= 0 -> if (position >= 0) ApiData.removeCartProduct(position, context)
            position >= 0 -> ApiData.updateCartQuantity(context, product.id, count.toString())
            else -> ApiData.addToCart(context, CartProductItem().apply {
                id = product.id
                name = product.name.orEmpty()
                quantity = count.toString()
                price = product.price.orEmpty()
                imageUrl = images.firstOrNull().orEmpty()
                stockStatus = product.stock_status
                onSale = product.on_sale
                value = product
                originalProduct = product
            })
        }
    }

    private fun showStepper(shown: Boolean) {
        if (!shown) binding.cartView.setState(CartModule.provideCartStateItem(ConfigProvider.getConfigProvider()))
        binding.btnAddCart.visibility = if (shown) View.GONE else View.VISIBLE
        binding.rlCartCount.visibility = if (shown) View.VISIBLE else View.GONE
    }

    fun setLoading(loading: Boolean) {
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun hideKeyboard() {
        val view = view ?: return
        val manager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun openFragment(fragment: Fragment) = (requireActivity() as HomeActivity).loadFragment(fragment.apply {
        // Buy now's checkout is for the product shown.
        if (this is checkout.CheckoutNextFragment) {
            arguments = Bundle().apply { this@ProductDetailFragment.viewModel.product?.let { putInt("product_id", it.id) } }
        }
    }, true)

    private fun showWishListed(listed: Boolean) {
        binding.ivWishlist.tag = listed
        binding.ivWishlist.setImageDrawable(ContextCompat.getDrawable(requireContext(), if (listed) R.drawable.ic_heart_red else R.drawable.ic_heart))
    }

    /** Adds the product to the user's wishlist, or removes it; signed out, the login screen opens. */
    private fun toggleWishList(product: Value) {
        val context = requireContext()
        val token = ApiData.getLoginData(context)?.access_token
        if (token == null) {
            startActivity(Intent(context, AuthActivity::class.java).putExtra("from_app_launch", false))
            return
        }
        val add = binding.ivWishlist.tag != true
        val urls = ApiData.getDefaultData(context).api_version_info
        val url = (if (add) urls?.api_ams_wc_post_wishlist_add?.apiUrl else urls?.api_ams_wc_post_wishlist_remove?.apiUrl) ?: return
        setLoading(true)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.wishListUpdate(url, AddWishList(product.id.toString()), token) { done ->
                setLoading(false)
                if (done) showWishListed(add)
            }
        }
    }

    /** The product's images; tapping one moves to the next. */
    private inner class ImagePagerAdapter : PagerAdapter() {
        override fun getCount() = images.size

        override fun isViewFromObject(view: View, item: Any) = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val image = ImageView(container.context)
            image.contentDescription = images[position]
            // Loaded as the cards load theirs: the placeholder while it comes, the error image if it can't be had.
            val request = coil.request.ImageRequest.Builder(container.context).data(images[position]).target(image)
            request.placeholder(CartModule.imagePlaceholder()).error(CartModule.errorImageResId())
            coil.Coil.imageLoader(container.context).enqueue(request.build())
            image.setOnClickListener { detailViewModel.productImage.value = ProductDetailsImageModel((position + 1) % images.size) }
            container.addView(image)
            return image
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
    }

    companion object {
        /** Compose's stability flag; the task code reads it to initialize the class. */
        @JvmField val STABLE = 0

        /** Shows image [index] of [images]. */
        @JvmStatic
        fun showSelectedImage(fragment: ProductDetailFragment, index: Int, images: List<String>) {
            if (index in images.indices) fragment.selectedImage = index
        }
    }
}
