package app.custompost.list

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

/**
 * Acts only on false. It increments the page first, calls pager.requestScrollToPage(0), then requests that page; for
 * example, page 2 requests 3.
 */
private fun LoadNextPageAction(
    pageState: MutableState<Int>,
    pager: PagerState,
    product: PostListValue,
    adapter: RelatedProductAdapter
): (Any?) -> Unit = { value ->
    if (!(value as Boolean)) {
        pageState.value = pageState.value + 1
        pager.requestScrollToPage(0)
        val page = pageState.value


        adapter.listener?.onLoadPage(product, page)
        product.imageCount = pageState.value

    }

}
