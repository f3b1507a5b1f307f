package config

/**
 * The app's server URLs and its system-property reader;
 * the name stays because the code uses it.
 */
class j2_2 {
    companion object {
        /** WordPress API. */
        @JvmField var r_2: String = ""

        /** WordPress API v2; the default data is at `s + "/api/default"`. */
        @JvmField var s: String = ""

        @JvmField var t: String = ""

        /** WordPress API v2 `/api`. */
        @JvmField var u: String = ""

        /** Admin API. */
        @JvmField var q: String = ""

        /** A system property, or "" when it is not set. */
        @JvmStatic
        fun I0(key: String): String = try {
            Class.forName("android.os.SystemProperties")
                .getMethod("get", String::class.java).invoke(null, key) as String? ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
