package listeners

import app.beltador.android.network.ApiData
import app.beltador.android.ui.activities.HomeActivity
import base.ApiUtils
import base.RemoteDataSource
import api.ApiInterface
import api.authToken
import kotlinx.coroutines.CoroutineScope
import repository.LogoutSuspend
import repository.MyAppsRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The coroutine body (for `launch`) that signs the user out on the server; logout goes on whatever the answer.
 * The user's token is read when the task is made, before logout clears the stored session.
 */
class LogoutTask(
    private val activity: HomeActivity,
    completion: Continuation<*>?
) : (CoroutineScope, Continuation<*>) -> Any? {
    private val token = ApiData.getLoginData(activity)?.access_token.orEmpty()

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, completion: Continuation<*>): Any? = suspend {
        authToken = token
        ApiUtils.safeApiCall(LogoutSuspend(MyAppsRepository(RemoteDataSource().buildApi(ApiInterface::class.java))))
    }.startCoroutineUninterceptedOrReturn(completion as Continuation<Any>)
}
