package viewmodel

import app.viewmodel.SplashViewModel
import app.viewmodel.defaultDataV1Fetch
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The splash's coroutine that fetches the default data from [url] into `defaultDataResult`. */
class FetchDefaultDataBlock(
    private val viewModel: SplashViewModel,
    private val url: String,
    completion: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.defaultDataV1Fetch(url)
}
