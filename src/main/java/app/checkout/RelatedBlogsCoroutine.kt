package app.checkout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class RelatedBlogsCoroutine(private val fragment: DetailsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collection suspends this coroutine for as long as pagedItems keeps emitting; a new page set cancels the
        // submission of the one before, as submitData requires.
        val viewModel = fragment.viewModel()
        viewModel.pagedItems.collectLatest { RelatedBlogsCollector(fragment).emit(it) }
    }
}
