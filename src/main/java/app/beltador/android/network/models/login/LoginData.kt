/*
 * Holds a sign-in answer: the access token and its type.
 */
package app.beltador.android.network.models.login

class LoginData(
    var token_type: String? = null,
    var access_token: String? = null
)
