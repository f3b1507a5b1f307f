/*
 * Builds the filter screen in code: a scrolling column with a label for each filter option, a
 * checkbox for each of its terms and an Apply button, followed by the shop's categories. The terms
 * live in a view model scoped to the activity, so this screen and the product list share the same
 * ticks and the published query. Apply turns the ticked terms into a query string, publishes it
 * with the list and pops back. Picking a category instead clears every tick, publishes an empty
 * query and opens a new list for that category.
 */
package app.checkout

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.beltador.android.R
import app.beltador.android.network.ApiData
import app.beltador.android.network.Resource
import app.beltador.android.ui.activities.HomeActivity
import app.viewmodel.ProductCategoryViewModel
import app.viewmodel.ProductFilterViewModel
import base.RemoteDataSource
import api.ApiInterface
import repository.ApiAndDatabaseHolder

/**
 * The product list's filter screen: the filter list's attributes with their terms (ticked ones are applied as
 * [filterQuery] to the list's URL) and the shop's product categories, each opening its own list.
 */
class ProductFilterFragment : Fragment() {
    private val filterViewModel: ProductFilterViewModel by activityViewModels()
    lateinit var options: LinearLayout
    lateinit var categories: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        options = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        categories = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; addView(options); addView(categories) }
        // A clickable root consumes touches, so taps on empty space don't reach views underneath.
        return ScrollView(context).apply { setBackgroundColor(Color.WHITE); isClickable = true; addView(column) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        filterViewModel.filterList.forEach { option ->
            options.addView(TextView(context).apply { text = option.label })
            option.children.forEach { term ->
                options.addView(CheckBox(context).apply {
                    text = term.label
                    isChecked = term.selected
                    // Ticks change the shared terms at once. Apply only publishes the query built
                    // from them.
                    setOnCheckedChangeListener { _, checked -> term.selected = checked }
                })
            }
        }
        options.addView(Button(context).apply {
            text = getString(R.string.apply)
            setOnClickListener {
                // Publishes the query string paired with the term list itself, so the observer
                // gets both.
                filterViewModel.filterQuery.value = filterQuery() to filterViewModel.filterList
                parentFragmentManager.popBackStack()
            }
        })

        val urls = ApiData.getDefaultData(context).api_version_info
        // Without a categories address, the categories section stays empty. The filter options
        // above are already built.
        val url = urls?.api_ams_wc_get_product_categories?.apiUrl ?: return
        val repository = ApiAndDatabaseHolder(RemoteDataSource().buildApi(ApiInterface::class.java), null, null)
        val categoryViewModel = ViewModelProvider(this, viewModelFactory { initializer { ProductCategoryViewModel(repository) } })[ProductCategoryViewModel::class.java]
        categoryViewModel.categories.observe(viewLifecycleOwner) { result ->
            if (result !is Resource.Success) return@observe
            // Cleared on each result so a repeated emission doesn't add duplicate rows.
            categories.removeAllViews()
            result.data.forEach { category ->
                categories.addView(TextView(context).apply {
                    text = category.name
                    setOnClickListener { openCategory(urls.api_ams_wc_get_search_products?.apiUrl.orEmpty(), category.id, category.name.orEmpty()) }
                })
            }
        }
        categoryViewModel.fetchCategories(url)
    }

    /** The ticked terms as query parameters to append to the list's URL (`&color=red`), or "" for none. */
    fun filterQuery(): String = filterViewModel.filterList.joinToString("") { option ->
        option.children.filter { it.selected }.joinToString("") { "&${option.id}=${it.label}" }
    }

    /** The products of category [id], unfiltered, in a new list titled [name]. */
    private fun openCategory(productsUrl: String, id: Int, name: String) {
        // Every tick is cleared and an empty query is published, so the category list opens
        // unfiltered.
        filterViewModel.filterList.forEach { option -> option.children.forEach { it.selected = false } }
        filterViewModel.filterQuery.value = "" to filterViewModel.filterList
        (requireActivity() as HomeActivity).loadFragment(ProductListComposeFragment().apply {
            arguments = Bundle().apply {
                // For category 15, the list gets the search address followed by "?category=15", to
                // which a later filter query's "&" parameters can be appended.
                putString("product_url", "$productsUrl?category=$id")
                putString("productListTitle", name)
                putString("order_by", "date")
            }
        }, true)
    }
}
