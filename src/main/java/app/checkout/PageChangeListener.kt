package app.checkout

import androidx.viewpager2.widget.ViewPager2

/**
 * Forwards each page index together with the fragment's pageIndicators, read at call time.
 */
class PageChangeListener(private val fragment: ProductCarouselFragment) : ViewPager2.OnPageChangeCallback() {
    override fun c(i: Int) {
        fragment.handlePageChange(i, fragment.pageIndicators)
    }
}
