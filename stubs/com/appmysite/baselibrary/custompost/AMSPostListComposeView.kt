/* Stand-in for the maker's base library (not served): the post list view. Its rows are app.custompost.list's
 * PostListAdapter (ProductCardContent's cards) in a pull-to-refresh RecyclerView, under a small Compose bar with the
 * grid/list toggle and "more"; the list code's lambdas (ItemClickCallback, ItemTapCallback, PagingLoadStateCallback,
 * SwipeRefreshScrollHandler, ShowLoadingAction, GridToggleAction) tell the listener what the user does. */
package com.appmysite.baselibrary.custompost

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.custompost.list.GridToggleAction
import app.custompost.list.ItemActions
import app.custompost.list.ItemClickCallback
import app.custompost.list.ItemTapCallback
import app.custompost.list.PagingLoadStateCallback
import app.custompost.list.PostListAdapter
import app.custompost.list.PostListListener
import app.custompost.list.PostListValue
import app.custompost.list.ShowLoadingAction
import app.custompost.list.SwipeRefreshScrollHandler

class AMSPostListComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    var listener: PostListListener? = null
    var isLoading = false
    var isRefreshing = false
    var isGrid = false
        private set
    val composeView: ComposeView = ComposeView(context)
    val recyclerView = RecyclerView(context)
    var swipeRefresh: SwipeRefreshLayout? = SwipeRefreshLayout(context)

    /** A card's tap (ProductCardContent's onOpenProduct) and the adapter's onPostSelected both open the post. */
    val adapter = PostListAdapter(context, object : ItemActions {
        override fun onOpenProduct(item: PostListValue) = ItemTapCallback(this@AMSPostListComposeView)(item)
    }) { post, _, _ -> ItemClickCallback(this)(post) }

    init {
        orientation = VERTICAL
        recyclerView.layoutManager = GridLayoutManager(context, 1)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(SwipeRefreshScrollHandler(this))
        adapter.addLoadStateListener(PagingLoadStateCallback(this))
        swipeRefresh!!.addView(recyclerView)
        swipeRefresh!!.setOnRefreshListener { listener?.onRefresh() }
        addView(composeView)
        addView(swipeRefresh, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        composeView.setContent { Content() }
    }

    fun submitData(lifecycle: Lifecycle, data: PagingData<PostListValue>) = adapter.submitData(lifecycle, data)

    fun setGrid(grid: Boolean) {
        isGrid = grid
        (recyclerView.layoutManager as GridLayoutManager).spanCount = if (grid) 2 else 1
    }

    /** Draws the rows again (after the grid changes). */
    fun reload() = adapter.notifyItemRangeChanged(0, adapter.itemCount)

    /** The pager's state: loading while a page is on its way; an error offers a retry. */
    fun renderLoadState(state: CombinedLoadStates) {
        isRefreshing = state.refresh is LoadState.Loading
        isLoading = isRefreshing || state.append is LoadState.Loading
        swipeRefresh?.isRefreshing = isRefreshing
        loading.value = isLoading
        failed.value = state.refresh is LoadState.Error || state.append is LoadState.Error
    }

    private val loading = mutableStateOf(false)
    private val failed = mutableStateOf(false)

    @Composable
    fun Content() {
        val grid = remember { mutableStateOf(isGrid) }
        Row {
            Text(if (grid.value) "List" else "Grid", Modifier.testTag("grid").padding(8.dp).clickable(onClick = GridToggleAction(this@AMSPostListComposeView, grid)))
            Text(if (loading.value) "Loading" else "More", Modifier.testTag("more").padding(8.dp).clickable(onClick = ShowLoadingAction(this@AMSPostListComposeView, loading)))
            if (failed.value) Text("Retry", Modifier.testTag("retry").padding(8.dp).clickable { listener?.onRetry() })
        }
    }
}
