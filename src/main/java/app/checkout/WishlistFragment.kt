/*
 * Lists the wishlist's products as rows built in code inside a LinearLayout. On view creation it
 * observes the view model's profile result, then requests the profile. A successful profile is
 * stored along with its ams_wishlist ids. Every result, success or not, reloads the list from the
 * stored ids, and load() fetches those products by id from the search-products endpoint. Removing
 * a product posts its id, stores the returned wishlist and fetches the profile again, which
 * repeats that cycle.
 */
package app.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.lifecycleScope
import app.beltador.android.R
import app.beltador.android.network.ApiData
import app.beltador.android.network.Resource
import app.beltador.android.network.models.asyncDashboard.Value
import app.beltador.android.network.models.wishlist.AddWishList
import app.beltador.android.ui.activities.HomeActivity
import app.viewmodel.WishListViewModel
import app.viewmodel.getUserProfile
import base.ApiUtils
import base.RemoteDataSource
import com.google.gson.Gson
import kotlinx.coroutines.launch
import repository.WishListRepository
import network.ApiInterface

/**
 * The signed-in user's wishlist: each product with its red heart. A tap opens the product; the heart removes it, and
 * the profile (which holds the wishlist) is fetched again.
 */
class WishlistFragment : Fragment() {
    lateinit var list: LinearLayout
    lateinit var viewModel: WishListViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_wishlist, container, false)
        list = root.findViewById(R.id.ll_wishlist)!!
        val repository = WishListRepository(RemoteDataSource().buildApi(ApiInterface::class.java))
        // The initializer runs only when this fragment has no WishListViewModel yet.
        viewModel = ViewModelProvider(this, viewModelFactory { initializer { WishListViewModel(repository) } })[WishListViewModel::class.java]
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // load() runs after every result, so a failed fetch still shows the stored wishlist.
        viewModel.userProfileLiveData.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                ApiData.saveUserProfileData(requireContext(), Gson().toJson(result.value))
                // A profile without ams_wishlist leaves the stored wishlist unchanged.
                result.value.ams_wishlist?.let { ApiData.saveWishList(requireContext(), it) }
            }
            load()
        }
        refreshProfile()
    }

    /**
     * Read afresh on each use; it is empty when no login is stored.
     */
    private val token get() = ApiData.getLoginData(requireContext())?.access_token.orEmpty()

    /** Fetches the profile again; its wishlist is then shown. */
    fun refreshProfile() {
        // Without a profile URL nothing is fetched, and since only the observer calls load(), the
        // list stays empty.
        val url = ApiData.getDefaultData(requireContext()).api_version_info?.api_ams_wc_get_user_profile?.apiUrl ?: return
        viewLifecycleOwner.lifecycleScope.launch { viewModel.getUserProfile(url, token) }
    }

    /** Shows the stored wishlist's products. */
    private fun load() {
        // Ids become strings for the include filter: [12, 34] is sent as "12,34".
        val ids = ApiData.getWishList(requireContext()).map { it.toString() }
        val url = ApiData.getDefaultData(requireContext()).api_version_info?.api_ams_wc_get_search_products?.apiUrl
        viewLifecycleOwner.lifecycleScope.launch {
            // An empty wishlist skips the network and gives an empty success.
            val found = if (ids.isEmpty()) Resource.ApiSuccess(arrayListOf())
            else ApiUtils.safeApiCall {
                viewModel.repository.api.getNewProducts(url, viewModel.repository.buildHeaders(), mapOf("include" to ids.joinToString(","), "per_page" to 100))
            }
            // Cleared only once the call returns, so old rows stay during the fetch; on failure
            // the list ends up empty.
            list.removeAllViews()
            if (found is Resource.Success) found.value.forEach { list.addView(row(it)) }
        }
    }

    private fun row(product: Value): View {
        val row = LinearLayout(requireContext())
        val name = TextView(requireContext()).apply { text = product.name; minHeight = 96 }
        val heart = ImageView(requireContext())
        // Called with true for every row, since each product shown is in the wishlist.
        FavoriteIconUpdater(heart, this).invoke(true)
        // The name takes the width left by weight 1; the heart is 64×64 pixels.
        row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(heart, LinearLayout.LayoutParams(64, 64))
        name.setOnClickListener {
            (requireActivity() as HomeActivity).loadFragment(
                ProductDetailFragment().apply { arguments = Bundle().apply { putInt("product_id", product.id) } }, true
            )
        }
        heart.setOnClickListener { remove(product) }
        return row
    }

    /** Takes [product] out of the wishlist, then refreshes the profile. */
    private fun remove(product: Value) {
        // Without a remove URL the heart's tap does nothing.
        val url = ApiData.getDefaultData(requireContext()).api_version_info?.api_ams_wc_post_wishlist_remove?.apiUrl ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val result = ApiUtils.safeApiCall {
                viewModel.repository.api.removeFromWishList(url, viewModel.repository.buildHeaders(token), AddWishList(product.id.toString()))
            }
            if (result is Resource.Success) {
                // Stored from the response at once; refreshProfile() then reloads the list, and
                // the profile's wishlist replaces this one when it has one.
                ApiData.saveWishList(requireContext(), result.value)
                refreshProfile()
            } else ShowErrorToast(this@WishlistFragment).invoke(getString(R.string.wishlist_remove_error))
        }
    }
}
