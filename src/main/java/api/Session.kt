package api

/** Whether the app has a live session with the server; without one, the repositories read their stored copies. */
fun interface Session {
    fun isValid(): Boolean
}
