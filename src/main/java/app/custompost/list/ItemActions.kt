package app.custompost.list

import productlist.ProductItem

/**
 * What the product list view and its cards ask of the screen. The cards name some calls their own way (onOpenProduct,
 * onQuantityChanged, onAddToWishlist, ...); those hand on to the screen's methods.
 */
interface ItemActions {
    fun openProduct(item: ProductItem) {}

    fun updateCartQuantity(item: ProductItem, quantity: Int) {}

    fun setGridView(isGrid: Boolean) {}

    /** The filter button. */
    fun onScrollEnd() {}

    fun onRefresh() {}

    fun loadSortOptions() {}

    fun onFilterItems(items: List<ProductItem>) {}

    fun updateConnectionState() {}

    fun addToWishlist(id: String, c: (Boolean) -> Unit) {}

    fun removeFromWishlist(id: String, c: (Boolean) -> Unit) {}

    fun onLoadMore() {}

    fun onLoadPage(product: PostListValue, page: Int) {}

    fun onNetworkRestored() = updateConnectionState()

    fun onExpandedChanged(expanded: Boolean) = setGridView(expanded)

    fun onOpenProduct(item: PostListValue) = openProduct(ProductItem(item.itemKey, item.title))

    fun onQuantityChanged(item: PostListValue, quantity: Int) = updateCartQuantity(ProductItem(item.itemKey, item.title), quantity)

    fun onAddToWishlist(id: String, onResult: (Boolean) -> Unit) = addToWishlist(id, BooleanCallbackForward(onResult))

    fun onRemoveFromWishlist(id: String, onResult: (Boolean) -> Unit) = removeFromWishlist(id, BooleanCallbackRelay(onResult))

    // The post row's (ItemRowContent's) names.
    fun onItemSelected(item: PostListValue) = onOpenProduct(item)

    fun onItemClick(item: PostListValue, quantity: Int) = onQuantityChanged(item, quantity)

    fun addToFavorites(id: String, onResult: (Boolean) -> Unit) = onAddToWishlist(id, onResult)

    fun removeFromFavorites(id: String, onResult: (Boolean) -> Unit) = onRemoveFromWishlist(id, onResult)

    /** The post row's add button: [onResult] gets whether the product went into the cart. */
    fun addToCart(id: String, onResult: (Boolean) -> Unit) {}
}
