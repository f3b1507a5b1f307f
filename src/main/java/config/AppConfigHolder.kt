package config

import app.beltador.android.network.models.defaultData.DefaultData

object AppConfigHolder {
    /** Whether logout also signs the user out on the server. */
    @JvmField var logoutTaskEnabled: Boolean = true

    /** Whether fetched blog categories are kept in the local database, and read from it without a session. */
    @JvmField var useDatabase: Boolean = true

    /** The default data in use: the splash screen's, which ApiData keeps. */
    @JvmField var defaultData: DefaultData? = null
}
