/*
 * Handles clicks for search rows and for a product detail quantity-increment control. On the
 * increment path, the keyboard is hidden first, and then the product's manage_stock flag picks one
 * of three branches. If the flag is true, the increment is capped by the stock quantity. If it is
 * false, there is no cap. If it is not a Boolean, only the input field is used. The stock and
 * no-stock branches read the current cart line through ApiData.getCartProducts. Each branch that
 * increments keeps the fragment's quantityInput text and owner.quantity equal, then calls
 * updateCart.
 */
package adapters

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.beltador.android.network.ApiData
import app.beltador.android.network.models.asyncDashboard.Value
import app.beltador.android.network.models.cart.CartProductItem
import app.checkout.ProductDetailFragment
import java.util.ArrayList

/**
 * One listener for two screens. Action 0 passes the argument string to
 * SearchListAdapter.onItemSelected. Any other action needs owner to be a ProductDetailFragment and
 * argument a Value, and adds one to the product quantity. A wrong type throws ClassCastException.
 */
class ActionClickListener : View.OnClickListener {
    /**
     * Only 0 is distinguished; every other value takes the product increment path.
     */
    private val action: Int
    private val owner: Any?
    private val argument: Any?

    constructor(action: Int, owner: Any?, argument: Any?) : super() {
        this.action = action
        this.owner = owner
        this.argument = argument
    }

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                (owner as SearchListAdapter).onItemSelected(argument as String)
            }

            else -> {
                // This cast runs before the owner cast, so a non-Value argument throws before the
                // keyboard is touched.
                val productItem = argument as Value
                (owner as ProductDetailFragment).view?.let { v ->
                    owner.activity?.let { activity ->
                        val imm =
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // Skipped when the fragment has no view or no activity; the increment
                        // still proceeds.
                        imm.hideSoftInputFromWindow(v.windowToken, 0)
                    }
                }
                // A non-Boolean flag, null included, falls through to the last branch, which
                // ignores the cart and stock entirely.
                if (owner.getViewModel().getProductDetails().getManage_stock() is Boolean) {
                    if (owner.getViewModel().getProductDetails().getManage_stock() as Boolean) {
                        // Creates the ApiData singleton lazily before the cart is read.
                        if (ApiData.instance == null) {
                            ApiData.instance = ApiData()
                        }
                        val items = ApiData.getCartProducts(
                            owner.requireContext()
                        )
                        val foundItems: MutableList<CartProductItem> = ArrayList()

                        // Searching for matching products
                        for (item in items) {
                            // Non-simple products match a cart item's variation id against the
                            // product id as a string; simple products compare the cart item id
                            // directly.
                            if (productItem.getType() != "simple") {
                                if (item.getVariationId() == owner.getViewModel().getProductDetails().getId().toString()) {
                                    foundItems.add(item)
                                }
                            } else {
                                if (item.getId() == owner.getViewModel().getProductDetails().getId()) {
                                    foundItems.add(item)
                                }
                            }
                        }
                        // The quantity already in the cart comes from the first match only; with
                        // no match, the fragment's own quantity stands in.
                        val count = if (foundItems.isNotEmpty()) {
                            foundItems.get(0).getQuantity().toInt()
                        } else {
                            owner.quantity
                        }

                        // An empty field counts as 0; text that is not a number makes toInt throw
                        // NumberFormatException.
                        val productCount = if (owner.getBinding().quantityInput.text.length > 0) {
                            owner.getBinding().quantityInput.text.toString().toInt()
                        } else {
                            0
                        }
                        // A null stock quantity becomes 0, so count + 1 <= 0 fails for any
                        // non-negative count and the click does nothing.
                        var stockCount = owner.getViewModel().getProductDetails()
                            .getStock_quantity()?.toInt() ?: 0

                        // Example: cart holds 3 and stock is 4, so 4 <= 4 passes; cart holds 4, so
                        // 5 > 4 and the click is ignored.
                        if (count + 1 <= stockCount) {

                            owner.getBinding().quantityInput.setText(
                                (productCount + 1).toString()
                            )
                            owner.quantity = productCount + 1

                            // Sends the larger of the new field value and count + 1. Example:
                            // field 2 and cart 5 give quantity 3, so updateCart gets 6 while the
                            // field shows 3.
                            if (count < owner.quantity) {
                                owner.updateCart(productItem, owner.quantity)
                            } else {
                                owner.updateCart(productItem, count + 1)
                            }
                        }
                    } else {

                        // Same cart lookup as above, but with no stock cap.
                        if (ApiData.instance == null) {
                            ApiData.instance = ApiData()
                        }
                        val items = ApiData.getCartProducts(
                            owner.requireContext()
                        )
                        val foundItems: MutableList<CartProductItem> = ArrayList()

                        // Searching for matching products
                        for (item in items) {
                            if (productItem.getType() != "simple") {
                                if (item.getVariationId() == owner.getViewModel().getProductDetails().getId().toString()) {
                                    foundItems.add(item)
                                }
                            } else {
                                if (item.getId() == owner.getViewModel().getProductDetails().getId()) {
                                    foundItems.add(item)
                                }
                            }
                        }
                        val count = if (foundItems.isNotEmpty()) {
                            foundItems.get(0).getQuantity().toInt()
                        } else {
                            owner.quantity
                        }

                        val productCount = if (owner.getBinding().quantityInput.text.isEmpty()) {
                            0
                        } else {
                            owner.getBinding().quantityInput.text.toString().toInt()
                        }
                        owner.getBinding().quantityInput.setText(
                            (productCount + 1).toString()
                        )
                        owner.quantity = productCount + 1
                        // The cart always gets count + 1, independent of the field. Example: cart
                        // 5 and field 2 make the field 3 and send 6.
                        owner.updateCart(productItem, count + 1)
                    }
                } else {
                    // No cart lookup here, so the cart receives exactly the incremented field
                    // value.
                    val fieldQuantity = if (owner.getBinding().quantityInput.text.isEmpty()) {
                        0
                    } else {
                        owner.getBinding().quantityInput.text.toString().toInt()
                    }
                    owner.getBinding().quantityInput.setText((fieldQuantity + 1).toString())
                    owner.quantity = fieldQuantity + 1
                    owner.updateCart(productItem, owner.quantity)
                }
            }
        }
    }
}
