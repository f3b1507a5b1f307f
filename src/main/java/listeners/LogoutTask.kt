package listeners

import app.beltador.android.ui.activities.HomeActivity
import c6.ApiUtils
import c6.RemoteDataSource
import i6.ApiInterface
import kotlinx.coroutines.CoroutineScope
import l6.LogoutSuspend
import l6.MyAppsRepository
import kotlin.coroutines.Continuation

/** Signs the user out on the server; logout goes on whatever the answer. */
class LogoutTask(
    private val activity: HomeActivity,
    completion: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ApiUtils.safeApiCall(LogoutSuspend(MyAppsRepository(androidx.databinding.a_2.e(RemoteDataSource()) as ApiInterface)))
    }
}
