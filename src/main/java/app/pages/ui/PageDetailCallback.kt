package app.pages.ui

/** Told which page was tapped in a custom page view. */
interface PageDetailCallback {
    fun onPageClick(page: PageNode)
}
