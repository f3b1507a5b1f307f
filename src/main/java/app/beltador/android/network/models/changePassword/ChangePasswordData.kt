/*
 * Holds the server's answer to a password change: a message, or null.
 */
package app.beltador.android.network.models.changePassword

class ChangePasswordData(var message: String? = null)
