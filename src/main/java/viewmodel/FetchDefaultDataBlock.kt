package viewmodel

import app.viewmodel.SplashViewModel
import app.viewmodel.defaultDataV1Fetch
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The splash's coroutine body (for `launch`) that fetches the default data from [url] into
 * `defaultDataResult`.
 */
class FetchDefaultDataBlock(
    private val viewModel: SplashViewModel,
    private val url: String,
    completion: Continuation<*>?
) : (CoroutineScope, Continuation<*>) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, completion: Continuation<*>): Any? =
        suspend { viewModel.defaultDataV1Fetch(url) }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
