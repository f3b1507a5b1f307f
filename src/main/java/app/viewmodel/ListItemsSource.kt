package app.viewmodel

import android.text.Html
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.checkout.TitleComparator
import app.beltador.android.network.models.pagesData.PagesDataItem
import app.pages.ui.PageNode
import app.repository.ListRepository

/** Hears each page of pages as it loads. */
interface ListItemListener {
    fun onItemsLoaded(items: List<PageNode>)
}

/**
 * The pages from the address [url] with the [filters] query (`page` and `per_page` added), each page of them in
 * title order ([TitleComparator]), as the page list's nodes.
 */
open class ListItemsSource(
    private val repository: ListRepository,
    private val url: String,
    private val filters: HashMap<String, Any>
) : PagingSource<Int, PageNode>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PageNode> {
        val key = params.key ?: 1
        val map = HashMap(filters).apply { put("page", key); put("per_page", params.loadSize) }
        return try {
            val pages = repository.api.getPages(url, repository.buildHeaders(), map)
            val nodes = pages.sortedWith(TitleComparator()).map { node(it) }
            loaded(nodes)
            LoadResult.Page(nodes, if (key == 1) null else key - 1, if (pages.size < params.loadSize) null else key + 1)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /** A page as a node: its id, plain title and body, its image as [PageNode.url], its child pages. */
    private fun node(page: PagesDataItem): PageNode = PageNode().apply {
        id = page.id.toString()
        title = Html.fromHtml(page.title?.rendered.orEmpty(), Html.FROM_HTML_MODE_LEGACY).toString()
        summary = Html.fromHtml(page.content?.rendered.orEmpty(), Html.FROM_HTML_MODE_LEGACY).toString().trim()
        url = page.featured_image_src
        children = page.children?.map { node(it) }
    }

    open fun loaded(nodes: List<PageNode>) {}

    override fun getRefreshKey(state: PagingState<Int, PageNode>): Int? = null
}

/** The same pages, told to [listener] as they load while [enabled]; [extras] join the query. */
class ListItemsSourceWithListener(
    repository: ListRepository,
    url: String,
    filters: HashMap<String, Any>,
    private val listener: ListItemListener,
    private val enabled: Boolean,
    extras: HashMap<String, Any>
) : ListItemsSource(repository, url, HashMap(filters).apply { putAll(extras) }) {
    override fun loaded(nodes: List<PageNode>) {
        if (enabled) listener.onItemsLoaded(nodes)
    }
}
