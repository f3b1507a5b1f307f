/*
 * Lists the signed-in user's orders through a paging adapter and shows one order's details under
 * the list. onViewCreated sets the orders URL and the token on the view model before launching
 * GetDataCoroutine. Tapping a row calls getOrderDetails with the same token, and the orderDetails
 * observer fills the details text and a line-item list. Without stored login data, nothing is
 * requested.
 */
package app.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.LineItemAdapter
import app.beltador.android.R
import app.beltador.android.network.ApiData
import app.beltador.android.network.Resource
import app.beltador.android.network.models.order.CreateOrderResponse
import app.databinding.FragmentMyOrdersBinding
import app.viewmodel.MyOrdersViewModel
import base.BaseBindingFragment
import api.ApiInterface
import kotlinx.coroutines.launch
import repository.MyOrdersRepository

/**
 * The signed-in user's orders, a page at a time ([GetDataCoroutine]); a tap shows the order's details with its lines,
 * a line opening its product.
 */
class MyOrdersFragment : BaseBindingFragment<MyOrdersViewModel, FragmentMyOrdersBinding, MyOrdersRepository>() {
    val mAdapter = MyOrdersAdapter { order -> openDetails(order) }
    /**
     * This is built in onViewCreated from token_type and access_token, and stays empty without
     * login data.
     */
    private var token = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentMyOrdersBinding.inflate(inflater, container, false)

    override fun createPresenter() = MyOrdersRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun getViewModelClass() = MyOrdersViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        binding.rvOrders.layoutManager = LinearLayoutManager(context)
        binding.rvOrders.adapter = mAdapter
        binding.rvLineItems.layoutManager = LinearLayoutManager(context)
        viewModel.orderDetails.observe(viewLifecycleOwner) { result ->
            binding.rvLineItems.adapter = LineItemAdapter((result as? Resource.Success)?.data?.line_items.orEmpty()) { id ->
                openFragment(ProductDetailFragment().apply { arguments = Bundle().apply { putInt("product_id", id) } })
            }
            binding.tvOrderDetails.visibility = View.VISIBLE
            binding.tvOrderDetails.text = when (result) {
                is Resource.Success -> with(result.data) { "#$id · $status · ${ApiData.getDefaultData(context).currency_symbol.orEmpty()}$total\n${getString(R.string.shipping)}: $shipping_total" }
                is Resource.Error -> result.errorBody?.message ?: getString(R.string.some_error_occured)
                null -> return@observe
            }
        }
        // A guest has no login data, so the method ends here. The URL and token are never set and
        // the list stays empty.
        val login = ApiData.getLoginData(context) ?: return
        token = "${login.token_type} ${login.access_token}"
        viewModel.ordersUrl = ApiData.getDefaultData(context).api_version_info?.api_ams_wc_get_orders?.apiUrl.orEmpty()
        viewModel.token = token
        viewLifecycleOwner.lifecycleScope.launch(block = GetDataCoroutine(this))
    }

    private fun openDetails(order: CreateOrderResponse) {
        // Without the details URL, a tap does nothing.
        val url = ApiData.getDefaultData(requireContext()).api_version_info?.api_ams_wc_post_order_details?.apiUrl ?: return
        viewModel.getOrderDetails(url, token, order.id)
    }
}

/** One row an order: its number, status and total. */
class MyOrdersAdapter(private val onOrder: (CreateOrderResponse) -> Unit) :
    PagingDataAdapter<CreateOrderResponse, MyOrdersAdapter.Holder>(object : DiffUtil.ItemCallback<CreateOrderResponse>() {
        override fun areItemsTheSame(oldItem: CreateOrderResponse, newItem: CreateOrderResponse) = oldItem.id == newItem.id
        /**
         * Rows rebind only when the status or total changes; changes to other fields do not count.
         */
        override fun areContentsTheSame(oldItem: CreateOrderResponse, newItem: CreateOrderResponse) =
            oldItem.status == newItem.status && oldItem.total == newItem.total
    }) {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    // setPadding takes pixels, so the row's padding does not scale with screen density.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // getItem gives null for a placeholder, and such a row is left unbound.
        val order = getItem(position) ?: return
        // For example: "#12 · processing · 30.00 USD". Unlike in the details text, the order's
        // currency field comes after the total.
        holder.text.text = "#${order.id} · ${order.status} · ${order.total} ${order.currency}"
        holder.text.setOnClickListener { onOrder(order) }
    }
}
