package config

object AppConfigHolder {
    /** Whether logout also signs the user out on the server. */
    @JvmField var logoutTaskEnabled: Boolean = true
}
