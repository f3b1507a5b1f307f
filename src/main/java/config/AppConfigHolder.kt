package config

object AppConfigHolder {
    /** Whether logout also signs the user out on the server. */
    @JvmField var logoutTaskEnabled: Boolean = true

    /** Whether fetched blog categories are kept in the local database, and read from it without a session. */
    @JvmField var useDatabase: Boolean = true
}
