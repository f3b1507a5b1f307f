/*
 * Reacts to a login result. On success it stores the login data on the fragment, then either
 * continues the login or hides the spinner and shows a message, depending on what the app config
 * allows. On error it shows the server's message or a fallback. A null or any other result is
 * ignored.
 */
package app.checkout

import android.view.View
import androidx.lifecycle.Observer
import app.beltador.android.network.Resource
import app.dialogs.DialogUtils
import app.beltador.android.R
import app.beltador.android.network.models.login.LoginData

class LoginResultObserver(private val fragment: LoginFragment) : Observer<Resource<*>?> {

	override fun onChanged(result: Resource<*>?) {
		if (result == null) return
		if (result is Resource.Success) {
			val loginData = result.data as LoginData
			fragment.loginData = loginData
			// A service value of 5 is decided by a named account setting that must be "yes". Every
			// other service is decided by the ams_users_can_register flag.
			if (fragment.defaultData.service == 5) {
				// A null settings list makes this null, which is not true, so it falls to the
				// message branch.
				if (fragment.defaultData.account_settings?.any { setting ->
						setting.id == "woocommerce_enable_myaccount_registration" && setting.value == "yes"
					} == true) {
					fragment.proceedWithLogin(loginData)
				} else {
					fragment.binding.progressBar.visibility = View.GONE
					DialogUtils.showMessage(
						fragment.getString(R.string.valid_email),
						TranslatedToastShower(fragment)
					)
				}
			} else {
				if (fragment.defaultData.ams_users_can_register) {
					fragment.proceedWithLogin(loginData)
				} else {
					fragment.binding.progressBar.visibility = View.GONE
					DialogUtils.showMessage(
						fragment.getString(R.string.valid_email),
						TranslatedToastShower(fragment)
					)
				}
			}
		} else if (result is Resource.Error) {
			val message = result.errorBody?.message ?: fragment.getString(R.string.some_error_occured)
			DialogUtils.showMessage(message, TranslatedToastShower(fragment))
			fragment.binding.progressBar.visibility = View.GONE
		}
	}
}
