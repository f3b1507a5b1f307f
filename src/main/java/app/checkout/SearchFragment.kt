/*
 * Search screen with a list of saved searches and a paged list of products found. onCreateView
 * builds the view model around a SearchRepository for the products search URL. onViewCreated loads
 * this kind's saved searches and wires the keyboard's search action. search() moves the query to
 * the front of the saved list and writes the list back under the kind's store. Only for products
 * does it then start or refresh the paging collection. kind is worked out again from the arguments
 * each time it is read.
 */
package app.checkout

import adapters.SearchListAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.beltador.android.network.ApiData
import app.beltador.android.network.models.asyncDashboard.Value
import app.beltador.android.ui.activities.HomeActivity
import app.viewmodel.ProductSearchViewModel
import base.RemoteDataSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import databinding.FragmentSearchBinding
import api.ApiInterface
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import repository.SearchRepository

/**
 * Search, opened from a title bar's SEARCH button with `search_product`, `search_post` or `search_page` (any other
 * opening keeps custom searches). The searches of that kind are saved, newest first; a tap searches again and the
 * end icon deletes one. Products found are listed page by page and open their detail screen.
 */
class SearchFragment : Fragment() {
    lateinit var binding: FragmentSearchBinding
    lateinit var viewModel: ProductSearchViewModel
    internal lateinit var savedAdapter: SearchListAdapter
    /**
     * Created with the fragment and set as the results list's adapter each time the view is built.
     */
    private val resultsAdapter = ResultsAdapter()
    /**
     * False until the first product search launches the collector; later searches refresh the
     * adapter instead.
     */
    private var collecting = false

    /** The saved searches' kind, the label RemoveItemClickListener saves under. */
    val kind: String
        get() = arguments.let { a ->
            when {
                // Checked in order and the first true flag wins, so an opening with both
                // search_product and search_post gives "product".
                a?.getBoolean("search_product") == true -> "product"
                a?.getBoolean("search_post") == true -> "post"
                a?.getBoolean("search_page") == true -> "page"
                else -> "custom"
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        // A missing URL becomes an empty string rather than null.
        val url = ApiData.getDefaultData(requireContext()).api_version_info?.api_ams_wc_get_search_products?.apiUrl.orEmpty()
        val repository = SearchRepository(RemoteDataSource().buildApi(ApiInterface::class.java), url)
        // The initializer runs only when this fragment has no ProductSearchViewModel yet;
        // otherwise the existing one is returned.
        viewModel = ViewModelProvider(this, viewModelFactory { initializer { ProductSearchViewModel(repository) } })[ProductSearchViewModel::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping a saved search runs search() with its text.
        savedAdapter = SearchListAdapter(savedSearches(requireContext(), kind), requireContext(), kind) { search(it) }
        binding.rvSaved.layoutManager = LinearLayoutManager(requireContext())
        binding.rvSaved.adapter = savedAdapter
        binding.rvResults.layoutManager = LinearLayoutManager(requireContext())
        binding.rvResults.adapter = resultsAdapter
        // The keyboard's search action runs search() on the field's text.
        binding.etSearch.setOnEditorActionListener { field, action, _ ->
            if (action == EditorInfo.IME_ACTION_SEARCH) search(field.text.toString())
            // Returns true, meaning handled, only for the search action; other actions keep their
            // default handling.
            action == EditorInfo.IME_ACTION_SEARCH
        }
    }

    /** Searches for [text] and saves it first in this kind's list. */
    fun search(text: String) {
        // Trimmed first; a blank query neither saves nor searches.
        val query = text.trim()
        if (query.isEmpty()) return
        // Writes the trimmed text back to the field, so a tapped saved search shows there too.
        binding.etSearch.setText(query)
        // Remove then insert at 0 moves a repeat to the front: ["a","b","c"] searched with "c"
        // becomes ["c","a","b"].
        savedAdapter.items.remove(query)
        savedAdapter.items.add(0, query)
        // The whole list is saved to the store matching the kind; any unknown kind goes to the
        // custom store.
        when (kind) {
            "product" -> ApiData.saveProductSearch(requireContext(), savedAdapter.items)
            "post" -> ApiData.savePostSearch(requireContext(), savedAdapter.items)
            "page" -> ApiData.savePageSearch(requireContext(), savedAdapter.items)
            else -> ApiData.saveCustomSearch(requireContext(), savedAdapter.items)
        }
        savedAdapter.notifyDataChanged()
        // Only product searches list results; the other kinds just save the query.
        if (kind != "product") return
        // The query is set before the refresh or the first collection begins.
        viewModel.query = query
        if (collecting) resultsAdapter.refresh()
        else viewLifecycleOwner.lifecycleScope.launch { viewModel.pagingFlow.collectLatest { resultsAdapter.submitData(it) } }
        collecting = true
    }

    /** The products found; a tap opens the product's detail screen. */
    inner class ResultsAdapter : PagingDataAdapter<Value, RecyclerView.ViewHolder>(SAME_ID) {
        /**
         * Each row is a bare TextView with a minimum height of 96 pixels.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { minHeight = 96 }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // getItem gives null for a row not loaded yet; such a row binds nothing.
            val product = getItem(position) ?: return
            (holder.itemView as TextView).text = product.name
            // Opens the product's detail screen with its id as product_id.
            holder.itemView.setOnClickListener {
                (requireActivity() as HomeActivity).loadFragment(
                    ProductDetailFragment().apply { arguments = Bundle().apply { putInt("product_id", product.id) } }, true
                )
            }
        }
    }

    companion object {
        /**
         * Rows are matched by id and count as unchanged while the name, the only thing shown, is
         * the same.
         */
        private val SAME_ID = object : DiffUtil.ItemCallback<Value>() {
            override fun areItemsTheSame(oldItem: Value, newItem: Value) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Value, newItem: Value) = oldItem.name == newItem.name
        }

        /** The saved searches of [kind] (the prefs keys productSearch, postSearch, pageSearch and customSearch). */
        fun savedSearches(context: Context, kind: String): ArrayList<String> {
            // The key is the kind plus "Search": "product" reads "productSearch".
            val json = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("${kind}Search", null)
            // With nothing stored, or JSON that Gson reads as null, an empty list is returned.
            return json?.let { Gson().fromJson<ArrayList<String>>(it, object : TypeToken<ArrayList<String>>() {}.type) } ?: ArrayList()
        }
    }
}
