package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.beltador.android.network.ApiData
import app.beltador.android.network.models.asyncDashboard.Value
import app.beltador.android.network.models.defaultData.DefaultData
import app.custompost.list.PostListValue
import filter.FilterItem
import listeners.WishlistActions
import repository.ProductListNewProductsCoroutine
import repository.WishListRepository

/**
 * The product list's pages from [url] with the [params] query (`page`, and `limit` sent as `per_page`). Each page's
 * products go to the listener, and the list gets them as cards, with the rating when [showRating].
 */
class ProductListRequest(
    private val repository: WishListRepository,
    private val url: String,
    private val params: HashMap<String, Any>,
    private val defaultData: DefaultData,
    private val listener: WishlistActions,
    private val showRating: Boolean
) : PagingSource<Int, PostListValue>() {
    override suspend fun load(loadParams: LoadParams<Int>): LoadResult<Int, PostListValue> {
        val page = loadParams.key ?: 1
        val limit = params["limit"] ?: loadParams.loadSize
        val query = HashMap<String, Any>(params).apply { remove("limit"); put("per_page", limit); put("page", page) }
        return try {
            val products = ProductListNewProductsCoroutine(repository, url, "", query)()
            listener.onPageLoaded(page, products)
            val wishlist = ApiData.getWishList(listener.getScreenInfo().second).map { it.toString() }
            LoadResult.Page(
                products.map { card(it, wishlist) },
                if (page == 1) null else page - 1,
                if (products.size < limit.toString().toInt()) null else page + 1
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, PostListValue>): Int? = null

    /** A product's card; its heart is red when the stored wishlist holds it. */
    private fun card(product: Value, wishlist: List<String>) = PostListValue().apply {
        itemKey = product.id.toString()
        postId = product.id.toString()
        title = product.name
        description = product.name
        priceText = product.price ?: ""
        originalPrice = product.regular_price ?: ""
        // The card shows discountText, with strikePrice struck beside it while on sale.
        val currency = defaultData.currency_symbol ?: ""
        strikePrice = if (product.on_sale == true) currency + (product.regular_price ?: "") else ""
        discountText = currency + (product.price ?: "")
        showStrikePrice = product.on_sale == true
        inStock = product.stock_status == "instock"
        selected = inStock
        cartLabel = if (inStock) "In stock" else "Out of stock"
        shippingNote = product.type ?: "simple"
        quantity = product.id
        images = ArrayList(product.images.orEmpty().map { FilterItem(it.medium) })
        imageUrl = product.images?.firstOrNull()?.medium
        enabled = true
        flagged = product.id.toString() in wishlist
        // The shop's review rating setting shows each card's average rating and count.
        this.showRating = this@ProductListRequest.showRating
        averageRating = product.average_rating
        ratingCount = product.rating_count
    }
}
