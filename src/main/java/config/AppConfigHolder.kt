package config

import app.beltador.android.network.ApiData
import app.beltador.android.network.models.defaultData.DefaultData

object AppConfigHolder {
    /** Whether logout also signs the user out on the server. */
    @JvmField var logoutTaskEnabled: Boolean = true

    /** Whether fetched blog categories are kept in the local database, and read from it without a session. */
    @JvmField var useDatabase: Boolean = true

    /** The default data the splash screen loaded in this session, unless a screen set another. */
    @JvmStatic var defaultData: DefaultData? = null
        get() = field ?: ApiData.getInstance().defaultData
}
