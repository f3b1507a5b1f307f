package app.beltador.android.network.models.authCookies

/** Stored whole by ApiData; no field of it is read. */
class AuthCookiesData
