/*
 * Holds the server's answer to a password reset request: its message, or null.
 */
package app.beltador.android.network.models.forgotPassword

class ForgotPasswordData(var message: String? = null)
