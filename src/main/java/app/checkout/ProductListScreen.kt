package app.checkout

import androidx.fragment.app.Fragment

/**
 * The product list as the dashboard opens it (arguments `product_url`, `filter_url`, `order`, `order_by`,
 * `productListTitle`, `postTitle`, `is_sticky`). Minimal while ProductListComposeFragment.kt is in pending.txt: delete
 * this file when that one leaves the list.
 */
class ProductListComposeFragment : Fragment()
