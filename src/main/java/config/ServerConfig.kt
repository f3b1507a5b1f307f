package config

/**
 * The app's server URLs, which MainActivity.setServerUrls sets for its environment, and its system-property reader.
 */
class ServerConfig {
    companion object {
        /** WordPress API. */
        @JvmField var wordpressApiUrl: String = ""

        /** WordPress API v2; the default data is at `wordpressV2BaseUrl + "/api/default"`. */
        @JvmField var wordpressV2BaseUrl: String = ""

        /** WordPress API, the same host as [wordpressApiUrl]. */
        @JvmField var wordpressUrl: String = ""

        /** WordPress API v2 `/api`. */
        @JvmField var wordpressV2ApiUrl: String = ""

        /** Admin API. */
        @JvmField var adminApiUrl: String = ""

        /** A system property, or "" when it is not set. */
        @JvmStatic
        fun systemProperty(key: String): String = try {
            Class.forName("android.os.SystemProperties")
                .getMethod("get", String::class.java).invoke(null, key) as String? ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
