package androidx.databinding

import android.content.Context
import base.RemoteDataSource
import api.ApiInterface
import network.NetworkUtils
import utils.log

/** The app's own helpers, which R8 moved under this library package; the name stays because the code uses it. */
object a_2 {
    /** The app's API, built by [remoteDataSource]. */
    @JvmStatic
    fun e(remoteDataSource: RemoteDataSource): Any = remoteDataSource.buildApi(ApiInterface::class.java)

    @JvmStatic
    fun i(message: String) = log("App", message)

    @JvmStatic
    fun g(context: Context): Boolean = NetworkUtils.isNetworkAvailable(context)
}
