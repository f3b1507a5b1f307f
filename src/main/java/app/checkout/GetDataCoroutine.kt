package app.checkout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class GetDataCoroutine(
    private val fragment: MyOrdersFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends for as long as orders emits, passing each emitted value to mAdapter.submitData; a new
     * value cancels the submission of the one before, as the paging library requires.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.orders.collectLatest {
            fragment.mAdapter.submitData(it)
        }
    }
}
