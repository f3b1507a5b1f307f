package app.checkout

import app.viewmodel.DetailsViewModel
import kotlinx.coroutines.CoroutineScope

class RelatedBlogsCoroutine(private val fragment: DetailsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collection suspends this coroutine for as long as pagedItems keeps emitting.
        val viewModel = fragment.viewModel() as DetailsViewModel
        viewModel.pagedItems.collect(RelatedBlogsCollector(fragment))
    }
}
