/* Stand-in for the maker's base library (not served): the page list view. It draws the pages it is given with
 * app.pages.ui.PageListContent (one title and summary a row) and tells its listener what happens. */
package com.appmysite.baselibrary.custompages

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.pages.ui.PageListContent
import app.pages.ui.PageListLoadingFirst
import app.pages.ui.PageNode
import kotlinx.coroutines.flow.Flow

class AMSPageListComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** What the list tells its screen. */
    interface PageListListener {
        fun onRefresh() {}
        fun onLoadError() {}
        fun onLoading() {}
        fun onPageClick(page: PageNode) {}
    }

    var pageListListener: PageListListener? = null
    var isPullRefreshEnabled = true
    val viewContext: Context? get() = context
    var listBackgroundColor = Color.White
    var dataSource: LazyPagingItems<PageNode>? = null
    var loaderComposeView: ComposeView? = ComposeView(context).also { addView(it) }
    val composeView = ComposeView(context).also { addView(it) }
    var isLoadingShown = false
    var isNoNetworkShown = false

    /** The pages [flow] gives, a page at a time. */
    fun setPages(flow: Flow<PagingData<PageNode>>) {
        composeView.setContent {
            val items = flow.collectAsLazyPagingItems()
            dataSource = items
            if (items.itemCount == 0) PageListLoadingFirst(this)
            PageListContent(this, items, Modifier.padding(16.dp, 8.dp), Modifier)
        }
    }

    fun prepareRefresh() {
        isNoNetworkShown = false
    }

    fun showNoNetwork(show: Boolean) {
        isNoNetworkShown = show
    }

    fun onPageLoading() {
        isLoadingShown = true
    }

    @Composable
    fun PageListItem(data: PageNode, contentModifier: Modifier, itemModifier: Modifier) {
        Column(itemModifier.clickable { pageListListener?.onPageClick(data) }.then(contentModifier)) {
            Text(data.title.orEmpty())
            Text(data.summary.orEmpty())
        }
    }

    /** The loader: an empty line while loading (the base library draws shimmer rows of the given type). */
    @Composable
    fun LoaderContent(type: Int, first: Boolean) {
        isLoadingShown = true
        Text("")
    }
}
