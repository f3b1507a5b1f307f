package s6

import android.content.Context
import android.net.ConnectivityManager
import app.beltador.android.network.models.notifications.NotificationHandler

object NetworkUtils {
    /** The credentials and app name that the requests to the platform carry. */
    @JvmField var clientId: String = ""
    @JvmField var clientSecret: String = ""
    @JvmField var appName: String = ""

    /** A push notification's deep link, kept until home opens it. */
    @JvmField var isNotificationPending: Boolean = false
    @JvmField var pendingNotification: NotificationHandler? = null

    /** True while the app runs as one of several sites. */
    @JvmField var isMultiSite: Boolean = false

    @JvmStatic
    fun configure(context: Context, key: String, secret: String, name: String) {
        clientId = key
        clientSecret = secret
        appName = name
    }

    /** A preview launch connects with its own client credentials. */
    @JvmStatic
    fun connect(context: Context, key: String, secret: String, name: String) = configure(context, key, secret, name)

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
