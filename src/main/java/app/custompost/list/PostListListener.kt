/*
 * Contract through which a post list reports item taps, paging, refresh, retry and clearing to its
 * host.
 */
package app.custompost.list

interface PostListListener {
    fun onItemClick(value: PostListValue)
    fun onLoadMore()

    fun onRetry()
    fun onRefresh()
    fun onClear()
    fun onItemAction(item: PostListValue)


}
