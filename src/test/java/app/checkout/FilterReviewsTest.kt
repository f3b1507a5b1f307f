/*
 * Opens the product list from home and moves to the filter screen, where a ticked term narrows the
 * list and a category opens its own product list; it also checks the rating and reviews on a
 * detail screen. The helpers chain: home() opens a dashboard row, filterScreen() calls the list's
 * scroll-end handler and waits for the filter screen, and titles() reads what the list shows.
 */
package app.checkout

import app.beltador.android.AppScreen
import android.widget.CheckBox
import android.widget.TextView
import app.beltador.android.ui.activities.MainActivity
import fragments.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J06 filter screen, J11 product categories, J12 rating and reviews: through MainActivity and the app's navigation. */
@RunWith(RobolectricTestRunner::class)
class FilterReviewsTest : AppScreen() {

    /**
     * Reads titles from the paging snapshot behind the Compose list; the `!!` fails the test if no
     * data source is set yet.
     */
    private fun titles(activity: MainActivity) =
        (shown(activity) as ProductListComposeFragment).binding.amsProductListComposeView.dataSource!!.itemSnapshotList.items.map { it.title }

    private fun home(row: String): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Nine dashboard children means home has finished loading.
        waitFor(activity) { (shown(activity) as HomeFragment).binding.llDashboard.childCount == 9 }
        val home = shown(activity) as HomeFragment
        (0 until 7).map { home.binding.llDashboard.getChildAt(it) as TextView }.first { it.text == row }.performClick()
        return activity
    }

    /**
     * Calling onScrollEnd directly moves to the filter screen, which is ready once its three
     * categories are laid out.
     */
    private fun filterScreen(activity: MainActivity): ProductFilterFragment {
        (shown(activity) as ProductListComposeFragment).onScrollEnd()
        waitFor(activity) { (shown(activity) as ProductFilterFragment).categories.childCount == 3 }
        return shown(activity) as ProductFilterFragment
    }

    @Test
    fun aTickedTermFiltersTheListAndACategoryOpensItsList() {
        val activity = home("Featured products")
        waitFor(activity) { titles(activity).size == 5 }
        var filter = filterScreen(activity)
        val boxes = (0 until filter.options.childCount).map { filter.options.getChildAt(it) }
        (boxes.first { it is CheckBox && it.text == "red" } as CheckBox).isChecked = true
        // Ticking the red box alone produces the query suffix "&color=red".
        assertEquals("&color=red", filter.filterQuery())
        // The last option child is the control that applies the filter; afterwards only one
        // product matches.
        boxes.last().performClick()
        waitFor(activity) { titles(activity) == listOf("Trail Runner") }

        filter = filterScreen(activity)
        // The list's view came back and loaded its filters again: the options are not doubled.
        assertEquals(boxes.size, filter.options.childCount)
        (0 until 3).map { filter.categories.getChildAt(it) as TextView }.first { it.text == "Bags" }.performClick()
        // The Bags category lists two products; they are compared as a set, so their order is not
        // checked.
        waitFor(activity) { titles(activity).toSet() == setOf("Canvas Tote", "Leather Backpack") }
    }

    @Test
    fun theDetailShowsTheRatingAndReviewsAndASentReviewJoinsThem() {
        val activity = home("Canvas Tote")
        // A product without reviews shows an average of 0.0 and a count of 0.
        waitFor(activity) { (shown(activity) as ProductDetailFragment).getBinding().tvRating.text == "0.0 (0)" }
        val binding = (shown(activity) as ProductDetailFragment).getBinding()
        assertEquals(0, binding.llReviews.childCount)
        binding.etReview.setText("Roomy.")
        binding.rbReview.rating = 4f
        binding.btnSubmitReview.performClick()
        // One review rated 4 gives an average of 4.0 over a count of 1, and one review row.
        waitFor(activity) { binding.tvRating.text == "4.0 (1)" && binding.llReviews.childCount == 1 }
        // The row starts with the colon because no reviewer name is present.
        assertEquals(": Roomy. (4)", (binding.llReviews.getChildAt(0) as TextView).text.toString())
    }
}
