package app.beltador.android.network.models.authCookies

/** The signed-in user's WordPress cookie; stored whole by ApiData, so the web views can send it. */
class AuthCookiesData(var cookie_name: String? = null, var cookie: String? = null)
