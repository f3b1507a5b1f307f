package app.checkout

import app.beltador.android.network.models.pagesData.PagesDataItem

// Orders pages by their rendered title; a missing title sorts first.
class TitleComparator<T> : Comparator<T> {
    /**
     * Both arguments must be PagesDataItem; any other type makes the cast throw.
     */
    override fun compare(a: T, b: T): Int =
        compareValues((a as PagesDataItem).title?.rendered, (b as PagesDataItem).title?.rendered)
}
