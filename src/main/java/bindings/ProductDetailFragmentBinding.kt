/*
 * Binds the product detail layout, whose root is a SwipeRefreshLayout, to typed fields the detail
 * screen uses. Every view is found once, when the binding is built, and asserted present, so a
 * layout missing any of these ids throws at inflation.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import app.beltador.android.R
import com.appmysite.baselibrary.button.AMSButtonView

/** The product detail screen's views (`databinding.ProductDetailFragmentBinding` is this class). */
class ProductDetailFragmentBinding(private val rootView: SwipeRefreshLayout) : ViewBinding {
    /**
     * The same object as the root, kept as a field so callers can attach refresh handling without
     * going through getRoot.
     */
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout = rootView
    @JvmField val pager: ViewPager = rootView.findViewById(R.id.pager)!!
    @JvmField val tvProductName: TextView = rootView.findViewById(R.id.tv_product_name)!!
    @JvmField val tvPrice: TextView = rootView.findViewById(R.id.tv_price)!!
    @JvmField val ivWishlist: ImageView = rootView.findViewById(R.id.iv_wishlist)!!
    /**
     * The cart controls: the add button, the cart button and its count, and the minus, quantity
     * input and plus trio that sets how many to add.
     */
    @JvmField val btnAddCart: View = rootView.findViewById(R.id.btn_add_cart)!!
    @JvmField val cartView: AMSButtonView = rootView.findViewById(R.id.cart_view)!!
    @JvmField val rlCartCount: View = rootView.findViewById(R.id.rl_cart_count)!!
    @JvmField val ivMinus: View = rootView.findViewById(R.id.iv_minus)!!
    @JvmField val quantityInput: EditText = rootView.findViewById(R.id.quantity_input)!!
    @JvmField val ivPlus: View = rootView.findViewById(R.id.iv_plus)!!
    @JvmField val btnBuyNow: View = rootView.findViewById(R.id.btn_buy_now)!!
    /**
     * The review section: the rating text, the list of reviews and the new review's text, stars
     * and submit button.
     */
    @JvmField val tvRating: TextView = rootView.findViewById(R.id.tv_rating)!!
    @JvmField val llReviews: LinearLayout = rootView.findViewById(R.id.ll_reviews)!!
    @JvmField val etReview: EditText = rootView.findViewById(R.id.et_review)!!
    @JvmField val rbReview: android.widget.RatingBar = rootView.findViewById(R.id.rb_review)!!
    @JvmField val btnSubmitReview: View = rootView.findViewById(R.id.btn_submit_review)!!
    @JvmField val progressBar: View = rootView.findViewById(R.id.progress_bar)!!
    /**
     * The related products section, its container and its list.
     */
    @JvmField val productsView: View = rootView.findViewById(R.id.products_view)!!
    @JvmField val rvRelatedProducts: RecyclerView = rootView.findViewById(R.id.rv_related_products)!!

    override fun getRoot(): SwipeRefreshLayout = rootView

    companion object {
        /**
         * The inflated view is cast to SwipeRefreshLayout, so the layout's root must be one; with
         * attachToParent true inflate returns the parent, which must then be one too.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ProductDetailFragmentBinding(inflater.inflate(R.layout.product_detail_fragment, parent, attachToParent) as SwipeRefreshLayout)
    }
}
