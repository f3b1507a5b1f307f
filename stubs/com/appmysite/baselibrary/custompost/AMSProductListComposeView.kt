/* Stand-in for the maker's base library (not served): the product list view. It draws the list it is given with the
 * list code in app.custompost.list (the host actions and ProductCardContent's card) and tells its listener what the user does.
 * A failed load offers a retry (CheckNetworkAction); its notice shows on the view's own ComposeView. */
package com.appmysite.baselibrary.custompost

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.custompost.list.CheckNetworkAction
import app.custompost.list.LoadMoreAction
import app.custompost.list.ItemActions
import app.custompost.list.PostListAdapter
import app.custompost.list.PostListSingletons
import app.custompost.list.PostListValue
import app.custompost.list.ProductCardContent
import app.custompost.list.StartRefreshAction
import app.custompost.list.ToggleAndNotifyAction
import listeners.ListUiCallbacks

class AMSProductListComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    @set:JvmName("assignListener")
    var listener: ItemActions? = null
    var dataSource: LazyPagingItems<PostListValue>? = null
    var composeView: ComposeView? = ComposeView(context).also { addView(it) }
    var reload = false
    @set:JvmName("assignGrid")
    var isGrid = true
    var isRefreshing = false
    val isAttached: Boolean get() = isAttachedToWindow

    fun setListener(listener: ItemActions?) {
        this.listener = listener
    }

    fun setGrid(grid: Boolean) {
        isGrid = grid
    }

    /** The list with its filter, sort and grid buttons; pull to refresh and load more go to the listener. */
    @Composable
    fun ProductList(items: LazyPagingItems<PostListValue>, isGridView: Boolean, isFilter: Boolean, isSort: Boolean, isSearchList: Boolean) {
        dataSource = items
        reload = false
        val grid = remember { mutableStateOf(isGridView) }
        isGrid = grid.value
        val refreshing = remember { mutableStateOf(false) }
        val failed = remember { mutableStateOf(false) }
        val ui = listener as? ListUiCallbacks
        val refresh = items.loadState.refresh
        LaunchedEffect(refresh, items.itemCount) {
            failed.value = refresh is LoadState.Error
            if (refresh is LoadState.NotLoading) {
                refreshing.value = false
                composeView?.setContent(PostListSingletons.resetContent)
                ui?.hideProgress()
                if (items.itemCount == 0) ui?.showEmptyState(true)
            }
        }
        Column(Modifier.fillMaxSize()) {
            Row {
                if (isSearchList && isFilter) Text("Filter", Modifier.testTag("filter").padding(8.dp).clickable { listener?.onScrollEnd() })
                if (isSearchList && isSort) Text("Sort", Modifier.testTag("sort").padding(8.dp).clickable { listener?.loadSortOptions() })
                Text(if (grid.value) "List" else "Grid", Modifier.testTag("grid").padding(8.dp).clickable(onClick = ToggleAndNotifyAction(grid, this@AMSProductListComposeView)))
                Text("Refresh", Modifier.testTag("refresh").padding(8.dp).clickable {
                    StartRefreshAction(refreshing, this@AMSProductListComposeView)()
                    items.refresh()
                })
                // A failed load: the retry checks the network, then loads again and tells the listener.
                if (failed.value) Text("Retry", Modifier.testTag("retry").padding(8.dp).clickable(onClick = CheckNetworkAction(this@AMSProductListComposeView, items, failed, refreshing)))
            }
            LazyVerticalGrid(GridCells.Fixed(if (grid.value) 2 else 1)) {
                items(items.itemCount) { index ->
                    val item = items[index] ?: return@items
                    if (index == items.itemCount - 1) LaunchedEffect(index) { LoadMoreAction(this@AMSProductListComposeView)() }
                    ProductCard(item)
                }
            }
        }
    }

    /** A product's card: the list code's ProductCardContent, with an adapter for its colours, text and actions. */
    @Composable
    fun ProductCard(item: PostListValue) {
        val actions = listener ?: object : ItemActions {}
        val adapter = remember(actions) { PostListAdapter(context, actions) { post, _, _ -> actions.onOpenProduct(post) } }
        Box(Modifier.testTag("product")) { ProductCardContent(item, adapter).Content() }
    }

    /** No network (or, with the flag, an empty search): a retry asks the listener again. */
    @Composable
    fun NoNetwork(isSearch: Boolean = false) {
        Text(if (isSearch) "Search" else "No internet connection", Modifier.testTag("no_network").clickable { listener?.onNetworkRestored() })
    }

    /** Nothing to show. */
    @Composable
    fun Empty() {
        Text("No products found", Modifier.testTag("empty"))
    }
}
