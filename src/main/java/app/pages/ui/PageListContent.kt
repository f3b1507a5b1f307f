/*
 * Shows paged PageNode items in a lazy column inside a pull-to-refresh box and passes the pager's
 * load states to the list view and its listener. A pull calls refresh, which checks the network
 * and, if a listener is set, reloads the pager before notifying the listener. While the column is
 * built, a when on the refresh and append states reports errors and first-load progress.
 */
package app.pages.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.common.CartModule
import app.util.logDebug
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import network.NetworkUtils
import utils.log

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PageListContent(
    listView: AMSPageListComposeView,
    pagingItems: LazyPagingItems<PageNode>,
    contentModifier: Modifier,
    itemModifier: Modifier
) {
    // Drives the indicator; refresh sets it back to false before returning, whatever branch ran.
    val refreshing = remember { mutableStateOf(false) }

    // Does nothing unless pull refresh is enabled on the list view, even though the pullRefresh
    // modifier is always attached.
    fun refresh() {
        if (listView.isPullRefreshEnabled) {
            log("App", "refresh1")
            refreshing.value = true
            // viewContext must be non-null here, or the !! throws.
            val isNetworkAvailable = NetworkUtils.isNetworkAvailable(listView.viewContext!!)
            if (isNetworkAvailable) {
                // prepareRefresh runs whenever the network is up, but the pager is reloaded and
                // onRefresh is called only when a listener is set.
                listView.prepareRefresh()
                if (listView.pageListListener != null) {
                    pagingItems.refresh()
                    listView.pageListListener!!.onRefresh()
                }
            } else {
                listView.showNoNetwork(true)
            }
            refreshing.value = false
        }
    }

    // Rebuilt with the current refreshing value on each recomposition; the lambda calls the local
    // refresh.
    val pullRefreshState = rememberPullRefreshState(refreshing.value, { refresh() })

    Box(
        modifier = Modifier
            .background(listView.listBackgroundColor)
            .padding(0.dp, 10.dp, 0.dp, 10.dp)
            .fillMaxSize()
            .pullRefresh(pullRefreshState)
    ) {
        LazyColumn(
            contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 30.dp),
        ) {

            // Null slots, such as placeholders not yet loaded, are drawn as an empty PageNode.
            items(count = pagingItems.itemCount) { index ->
                val data = pagingItems[index] ?: PageNode()
                listView.PageListItem(data, contentModifier, itemModifier)
            }

            // Runs while the list content is built, so these callbacks can fire on each
            // recomposition. Branch order matters: NotLoading on both refresh and append matches
            // first, so errors and loading are handled while either is not NotLoading.
            pagingItems.apply {
                when {
                    loadState.refresh is LoadState.NotLoading && loadState.append is LoadState.NotLoading -> {
                    }
                    loadState.refresh is LoadState.Error || loadState.append is LoadState.Error -> {
                        listView.pageListListener?.onLoadError()
                        logDebug(
                            "Base Library",
                            "Inside Load State Error"
                        )


                    }
                    // Only refresh loading is handled; append loading with refresh not loading
                    // matches no branch, so nothing is called.
                    loadState.refresh is LoadState.Loading -> {
                        logDebug(
                            "Base Library",
                            "Inside Load State loading"
                        )
                        listView.pageListListener?.onLoading()
                        // Both branches call onPageLoading; only an empty list also fills the
                        // loader view with the empty-list loader type and false.
                        if (pagingItems.itemCount > 0) {
                            listView.onPageLoading()


                        } else {
                            listView.onPageLoading()
                            // loaderComposeView must be non-null, or the !! throws.
                            listView.loaderComposeView!!.setContent {
                                val loaderType = CartModule.emptyLoaderType()
                                listView.LoaderContent(loaderType, false)
                            }
                        }
                    }
                }
            }

        }


        // Drawn after the column, so it sits on top of the list at the top centre.
        if (listView.isPullRefreshEnabled) {
            PullRefreshIndicator(
                refreshing.value,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter)
            )
        }
    }


}
