package app.checkout

import app.adapter.RelatedBlogsAdapter
import kotlinx.coroutines.flow.FlowCollector

/**
 * The binding must be a RelatedBlogsAdapter; anything else makes the cast throw.
 */
class RelatedBlogsCollector(private val fragment: DetailsFragment) : FlowCollector<o4.b2_2<*>> {
    // Hands each new page set of related blogs to the list adapter.
    override suspend fun emit(value: o4.b2_2<*>) {
        (fragment.fragmentBinding() as RelatedBlogsAdapter).differ.submitData(value)
    }
}
