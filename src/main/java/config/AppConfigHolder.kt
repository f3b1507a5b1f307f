package config

object AppConfigHolder {
    /** Whether logout also signs the user out on the server. */
    @JvmField var logoutTaskEnabled: Boolean = true

    /** Whether fetched blog categories are kept in the local database, and read from it without a session. */
    @JvmField var useDatabase: Boolean = true

    /** The default data, as the coupon screen last read it. */
    @JvmField var defaultData: app.beltador.android.network.models.defaultData.DefaultData? = null
}
