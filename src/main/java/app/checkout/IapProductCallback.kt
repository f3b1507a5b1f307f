package app.checkout

/** Minimal for the product list's IAP check: answers whether [productId] is an in-app product the store knows. */
class IapProductCallback(
    val isLoggedIn: Boolean,
    val fragment: ProductListComposeFragment,
    val productId: String,
    val callback: (Boolean) -> Unit
) {
    fun onResult(found: Boolean) = callback(found)
}
