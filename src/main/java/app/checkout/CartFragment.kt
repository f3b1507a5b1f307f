/*
 * Shows the locally stored cart. The adapter lists its lines, and refreshCart recomputes the
 * subtotal, coupon discount and total after every change. refreshCart reads the applied coupons
 * from the activity-scoped CartViewModel and writes the discount back to it. Checkout first posts
 * the cart's product ids to the verify endpoint and opens CheckoutFragment only on success.
 * onCreateView must set the shared view model before onViewCreated calls refreshCart.
 */
package app.checkout

import adapters.MixedClickListener
import adapters.RewardsClickListener
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import config.ServerConfig
import app.beltador.android.network.ApiData
import app.beltador.android.network.models.cart.VerifyCartItems
import app.beltador.android.network.models.defaultData.DefaultData
import app.beltador.android.ui.activities.HomeActivity
import app.viewmodel.CartViewModel
import base.ApiUtils
import base.BaseBindingFragment
import cart.CartAdapter
import databinding.CartBinding
import api.ApiInterface
import kotlinx.coroutines.launch
import repository.ApiOnlyRepository
import repository.VerifyCartItemsCall
import network.NetworkUtils

/**
 * The cart: the local cart's lines with the subtotal, the coupons' discount, the redeemed points and the total;
 * the coupon screen, and checkout after the server confirms the cart's products.
 */
class CartFragment : BaseBindingFragment<CartViewModel, CartBinding, ApiOnlyRepository>() {
    /**
     * Read once in onViewCreated. refreshCart uses it for the currency symbol.
     */
    lateinit var defaultData: DefaultData
    /**
     * Created in onViewCreated, so refreshCart must not run before then.
     */
    private lateinit var adapter: CartAdapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = CartBinding.inflate(inflater, container, false)

    /**
     * Builds a new repository on every call.
     */
    override fun createPresenter() = ApiOnlyRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun getViewModelClass() = CartViewModel::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        // The coupon screen applies its coupons to the same cart state, so it lives as long as the activity.
        val presenter = createPresenter()
        // The initializer runs only if the activity has no CartViewModel yet. Otherwise the
        // existing instance, with its coupons, is returned.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory { initializer { CartViewModel(presenter) } })[CartViewModel::class.java]
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        defaultData = ApiData.getDefaultData(context)
        val settings = ApiData.getSettingsData(context)
        // The adapter gets a copy of the cart. The first callback removes the line at position
        // from storage when remove is true. Both callbacks then redraw from storage.
        adapter = CartAdapter(context, ArrayList(ApiData.getCartProducts(context)), { _, remove, position, _ ->
            if (remove) ApiData.removeCartProduct(position, context)
            refreshCart()
        }, { _, _, _, _ -> refreshCart() })
        binding.rvCart.layoutManager = LinearLayoutManager(context)
        binding.rvCart.adapter = adapter
        binding.tvApplyCoupon.setOnClickListener { openFragment(CouponFragment()) }
        binding.ivRewardsCancel.setOnClickListener(RewardsClickListener(1, this, settings))
        binding.ivClearCoupons.setOnClickListener(MixedClickListener(1, this, settings))
        binding.btnCheckout.setOnClickListener { verifyCart() }
        // Draws the totals once at start. Later changes arrive through the adapter callbacks.
        refreshCart()
    }

    /** Shows the local cart again, with its totals. */
    fun refreshCart() {
        val context = requireContext()
        val lines = ApiData.getCartProducts(context)
        // Refreshing from the same lines keeps the list and the totals in step.
        adapter.refresh(lines)
        val settings = ApiData.getSettingsData(context)
        // The stored symbol may be an HTML entity. For example, "&#36;" becomes "$".
        val symbol = Html.fromHtml(defaultData.currency_symbol.orEmpty(), Html.FROM_HTML_MODE_COMPACT).toString()
        // Quantity is text, and an unreadable quantity counts as 0. For example, price "$25.00"
        // with quantity "2" gives 50.0.
        val subtotal = lines.sumOf { amount(it.price) * (it.quantity.toIntOrNull() ?: 0) }
        // Percent coupons take their share of the subtotal, and others subtract their amount. For
        // example, with a subtotal of 50, a 10 percent coupon plus a coupon of 5 gives 5 + 5 = 10.
        // The sum is capped at the subtotal, so the total never drops below zero.
        val discount = viewModel.appliedCoupons.sumOf {
            if (it.discount_type == "percent") subtotal * amount(it.amount) / 100 else amount(it.amount)
        }.coerceAtMost(subtotal)
        // Stores the capped discount, as a Float, in the shared view model.
        viewModel.couponDiscount.value = discount.toFloat()
        binding.tvSubtotal.text = NetworkUtils.formatPrice(subtotal.toString(), settings, symbol)
        // The minus is added outside formatting, so a zero discount shows as "-" followed by the
        // formatted zero.
        binding.tvCouponAmount.text = "-" + NetworkUtils.formatPrice(discount.toString(), settings, symbol)
        binding.tvTotal.text = NetworkUtils.formatPrice((subtotal - discount).toString(), settings, symbol)
        (activity as? HomeActivity)?.refreshCartBadge()
    }

    /** A price as the cart keeps it ("25.00", or "$25.00" with its currency) as a number. */
    private fun amount(text: String) = text.filter { it.isDigit() || it == '.' }.toDoubleOrNull() ?: 0.0

    /** Checks the cart's products with the server, then starts checkout. */
    private fun verifyCart() {
        // Takes the product id of each line. A product on two lines appears twice.
        val ids = ApiData.getCartProducts(requireContext()).map { it.id }
        // An empty cart sends nothing and stays on this screen.
        if (ids.isEmpty()) return
        // Runs in the view's lifecycle scope, so the call is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // The URL is the WordPress v2 base plus the cart verify path.
            val result = ApiUtils.safeApiCall { VerifyCartItemsCall(viewModel.repository, VerifyCartItems(ids), ServerConfig.wordpressV2BaseUrl + "/api/cart/verify")() }
            // Any result other than Success leaves the user on the cart, and nothing is shown
            // here.
            if (result is app.beltador.android.network.Resource.Success) openFragment(CheckoutFragment())
        }
    }

    companion object {
        /** Compose's stability flag; the click code reads it to initialize the class. */
        @JvmField val classInit = 0
    }
}
