/*
 * Drives MainActivity's blog, popular-posts, web view and custom-page screens under Robolectric.
 * Each test starts from the activity and home pair that the inherited home() returns, and taps
 * rows that row() finds by their text. After each step that loads data, waitFor alternates between
 * running the main looper and letting real time pass until a condition on the shown fragment
 * holds. The Compose page and post lists are read and tapped through the texts and tap helpers
 * from CardsTest.
 */
package app.content

import app.beltador.android.AppScreen
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.beltador.android.StartMain
import app.beltador.android.R
import app.beltador.android.ui.activities.MainActivity
import app.checkout.BlogDetailFragment
import app.checkout.CustomPagesFragment
import app.pages.ui.PageNode
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import app.checkout.WebViewFragment
import fragments.HomeFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.custompost.list.CardsTest.Companion.tap
import app.custompost.list.CardsTest.Companion.texts
import fragments.PostListFragment

@RunWith(RobolectricTestRunner::class)
class ContentTest : AppScreen() {

    /**
     * Polls up to 800 times. Each round runs the main looper through 25 ms of Robolectric time,
     * checks the condition, then sleeps 25 ms of real time so work on other threads can progress.
     * That gives about 20 s of real time before the failure, which names the fragment on screen.
     */
    private fun waitFor(activity: MainActivity, condition: () -> Boolean) {
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out; the screen shows ${shown(activity)}")
    }

    @Test
    fun aPostRowOpensTheBlogDetailWithItsRelatedPostsAndARelatedPostOpensItsOwn() {
        val (activity, home) = home()
        row(home, "Caring for leather").performClick()
        // The wait ends only when the shown detail's related-posts adapter holds exactly one item,
        // the row tapped below.
        waitFor(activity) { (shown(activity) as? BlogDetailFragment)?.relatedBlogsAdapter?.itemCount == 1 }
        val detail = shown(activity) as BlogDetailFragment
        assertEquals("Caring for leather", detail.binding.tvPostTitle.text.toString())
        // The detail shows the date in year-month-day form, while the popular-posts card shows the
        // long form, for example 2024-04-11 against April 11, 2024.
        assertEquals("2024-06-20", detail.binding.tvPostDate.text.toString())
        val list = detail.binding.rvRelatedBlogs
        // A RecyclerView creates its row views only during layout, so it is measured and laid out
        // by hand; without this, getChildAt(0) finds no child.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val related = list.getChildAt(0) as TextView
        assertEquals("Version 2 released", related.text.toString())
        related.performClick()
        // The screen stays a BlogDetailFragment, so the move to the related post is seen as the
        // date switching to 2024-04-11.
        waitFor(activity) { (shown(activity) as? BlogDetailFragment)?.binding?.tvPostDate?.text == "2024-04-11" }
    }

    @Test
    fun aPopularPostsCardShowsTheTitleAndDateAndOpensThePost() {
        val (activity, home) = home()
        // Index 8 is the last of the nine dashboard children. HomeTest reads eight TextViews among
        // them, and this one is the popular-posts RecyclerView.
        val grid = home.binding.llDashboard.getChildAt(8) as RecyclerView
        grid.measure(0, 0); grid.layout(0, 0, 1000, 1000)
        val card = grid.getChildAt(0)
        assertEquals("Version 2 released", card.findViewById<TextView>(R.id.tv_grid_post_description)!!.text.toString())
        assertEquals("April 11, 2024", card.findViewById<TextView>(R.id.tv_grid_date)!!.text.toString())
        card.performClick()
        waitFor(activity) { (shown(activity) as? BlogDetailFragment)?.binding?.tvPostDate?.text == "2024-04-11" }
    }

    /**
     * Opens a WebViewFragment with args on top of a fresh home screen and returns it once it is
     * the fragment shown.
     */
    private fun webView(args: Bundle): WebViewFragment {
        val (activity, home) = home()
        home.openFragment(WebViewFragment().apply { arguments = args })
        waitFor(activity) { shown(activity) is WebViewFragment }
        return shown(activity) as WebViewFragment
    }

    @Test
    fun theWebViewLoadsAPostsLinkTheCustomApiPageOrItsAddressAndItsBackButtonCloses() {
        // With a slug, the view loads that post's relative path and takes the post's title.
        var web = webView(Bundle().apply { putString("slug", "care-guide") })
        val activity = web.requireActivity() as MainActivity
        // The shadow WebView records the last URL passed to loadUrl, which is what this compares.
        waitFor(activity) { shadowOf(web.binding.webView).lastLoadedUrl == "/blog/care-guide" }
        assertEquals("Caring for leather", web.binding.webTitleBar.heading.text.toString())
        web.binding.webTitleBar.backButton.performClick()
        waitFor(activity) { shown(activity) is HomeFragment }

        // With custom_api instead, the view loads the About us page's path with that page's title.
        web = webView(Bundle().apply { putBoolean("custom_api", true) })
        waitFor(web.requireActivity() as MainActivity) { shadowOf(web.binding.webView).lastLoadedUrl == "/pages/about" }
        assertEquals("About us", web.binding.webTitleBar.heading.text.toString())
        // The watermark keeps its address; under Robolectric the intent is only recorded.
        web.binding.webTitleBar.watermark.performClick()
        // nextStartedActivity returns the intent the watermark click started, checked for
        // ACTION_VIEW and utm_medium=watermark.
        val intent = shadowOf(web.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("watermark", Uri.parse(intent.dataString).getQueryParameter("utm_medium"))
    }

    /**
     * The safe calls keep the check false while another screen is up. A matching shownTitle
     * smart-casts detail to non-null for the body check.
     */
    private fun pageShown(activity: MainActivity, title: String, body: String) = waitFor(activity) {
        val detail = (shown(activity) as? CustomPagesFragment)?.binding?.pageDetailView
        detail?.shownTitle == title && detail.shownBody == body
    }

    @Test
    fun aPageRowOpensItsCustomPage() {
        val (activity, home) = home()
        row(home, "About us").performClick()
        pageShown(activity, "About us", "We make bags by hand.")
    }

    @Test
    fun thePagesHeaderOpensThePagesList() {
        val (activity, home) = home()
        row(home, "Pages").performClick()
        // The Pages header opens the list instead, which is done when its data source holds three
        // pages.
        waitFor(activity) { (shown(activity) as? CustomPagesFragment)?.binding?.pageListView?.dataSource?.itemCount == 3 }
    }

    @Test
    fun thePagesListShowsThePagesByTitleReportsItsLoadingAndOpensAPage() {
        val (activity, home) = home()
        home.openFragment(CustomPagesFragment())
        // Looks the fragment up again on every call and yields null until the list and its data
        // exist, so it can be polled.
        val titles = { (shown(activity) as? CustomPagesFragment)?.binding?.pageListView?.dataSource?.itemSnapshotList?.items?.map { it.title } }
        // The titles arrive in this order, which the index 2 used below relies on to pick
        // Shipping.
        waitFor(activity) { titles() == listOf("About us", "Contact", "Shipping") }
        val list = (shown(activity) as CustomPagesFragment).binding.pageListView
        // While a refresh loads (append not loading), the list's loading branch tells the listener.
        var loading = 0
        // The screen's own listener is kept so page clicks still reach it, while the wrapper
        // counts onLoading calls.
        val screen = list.pageListListener!!
        list.pageListListener = object : AMSPageListComposeView.PageListListener {
            override fun onLoading() { loading++ }
            override fun onPageClick(page: PageNode) = screen.onPageClick(page)
        }
        // A 500 ms server delay holds the refresh in its loading state over many 25 ms polls so
        // the listener call can be seen. The delay is reset to 0 right after so later requests
        // answer at once.
        server.delayMillis = 500
        list.dataSource!!.refresh()
        waitFor(activity) { loading > 0 && titles()?.size == 3 }
        server.delayMillis = 0
        list.pageListListener!!.onPageClick(list.dataSource!!.itemSnapshotList.items[2])
        pageShown(activity, "Shipping", "Orders ship in two days.")
        // Its detail lists its child page, which a tap opens.
        val detail = (shown(activity) as CustomPagesFragment).binding.pageDetailView
        // The child page counts as shown once a semantics node with its title exists in the detail
        // view.
        waitFor(activity) { texts(detail).containsAll(listOf("Orders ship in two days.", "Returns")) }
        // tap clicks the innermost clickable node holding Returns, which opens the child page in a
        // CustomPagesFragment.
        tap(detail, "Returns")
        pageShown(activity, "Returns", "Send it back within 30 days.")
        // Back, the page shows its text and its child page again.
        activity.supportFragmentManager.popBackStack()
        pageShown(activity, "Shipping", "Orders ship in two days.")
        waitFor(activity) { texts((shown(activity) as CustomPagesFragment).binding.pageDetailView).contains("Returns") }
        // Its image's shimmer would outlive the test in Compose's shared dispatcher: back to the list.
        activity.supportFragmentManager.popBackStack()
        waitFor(activity) { (shown(activity) as? CustomPagesFragment)?.binding?.pageListView?.visibility == android.view.View.VISIBLE }
    }

    @Test
    fun theLatestPostsHeaderOpensThePostListAndAPostOpensItsDetail() {
        val (activity, home) = home()
        row(home, "Latest posts").performClick()
        waitFor(activity) { (shown(activity) as? PostListFragment)?.postList?.adapter?.itemCount == 3 }
        val list = (shown(activity) as PostListFragment).postList.recyclerView
        // The manual layout gives the list a size so it creates rows for texts to read. The wait
        // after it covers rows whose content appears later.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        waitFor(activity) { "Version 2 released" in texts(list) }
        val titles = listOf("Caring for leather", "Version 2 released", "Our spring line")
        // Dates and other texts are filtered out, leaving the titles, so this checks the post
        // order.
        assertEquals(titles, texts(list).filter { it in titles })
        tap(list, "Version 2 released")
        waitFor(activity) { (shown(activity) as? BlogDetailFragment)?.binding?.tvPostDate?.text == "2024-04-11" }
    }

    @Test
    fun theBlogCategoriesShowOverThePostsAndOfflineComeFromTheRoomCache() {
        // Opens the post list from its header and returns each category view's text, waiting until
        // exactly one is there.
        fun categories(activity: MainActivity, home: HomeFragment): List<CharSequence> {
            row(home, "Latest posts").performClick()
            waitFor(activity) { (shown(activity) as? PostListFragment)?.blogCategories?.childCount == 1 }
            val list = (shown(activity) as PostListFragment).blogCategories
            return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text }
        }
        val (activity, home) = home()
        assertEquals(listOf("News"), categories(activity, home))
        val context = ApplicationProvider.getApplicationContext<Context>()
        // With no active network and the app pointed at an address serving none of the test data,
        // the second home screen must still list News from locally stored data.
        shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        StartMain.pointAt("http://127.0.0.1:9")
        val (offline, offlineHome) = home()
        assertEquals(listOf("News"), categories(offline, offlineHome))
    }
}
