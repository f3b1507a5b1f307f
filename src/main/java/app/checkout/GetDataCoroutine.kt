package app.checkout

import app.viewmodel.MyOrdersViewModel
import kotlinx.coroutines.CoroutineScope

class GetDataCoroutine(
    private val fragment: MyOrdersFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends for as long as orders emits, passing each emitted value to mAdapter.submitData in
     * order.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (fragment.viewModel as MyOrdersViewModel).orders.collect {
            fragment.mAdapter.submitData(it)
        }
    }
}
