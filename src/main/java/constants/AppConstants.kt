package constants

/** The app's credentials for the platform's API, sent with every request. */
object AppConstants {
    const val APP_KEY = "APP_KEY_PLACEHOLDER"
    const val APP_SECRET = "APP_SECRET_PLACEHOLDER"
}
