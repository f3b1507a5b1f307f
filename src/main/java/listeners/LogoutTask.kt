package listeners

import app.beltador.android.ui.activities.HomeActivity
import c6.ApiUtils
import c6.RemoteDataSource
import i6.ApiInterface
import kotlinx.coroutines.CoroutineScope
import l6.LogoutSuspend
import l6.MyAppsRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The coroutine body (for `launch`) that signs the user out on the server; logout goes on whatever the answer. */
class LogoutTask(
    private val activity: HomeActivity,
    completion: Continuation<*>?
) : (CoroutineScope, Continuation<*>) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, completion: Continuation<*>): Any? = suspend {
        ApiUtils.safeApiCall(LogoutSuspend(MyAppsRepository(androidx.databinding.a_2.e(RemoteDataSource()) as ApiInterface)))
    }.startCoroutineUninterceptedOrReturn(completion as Continuation<Any>)
}
