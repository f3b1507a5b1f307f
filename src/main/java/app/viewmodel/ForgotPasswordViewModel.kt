/*
 * Requests a password reset for an email at the given URL and only briefly publishes the Resource
 * result on forgotPassword.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.ForgotPasswordRepository
import app.util.Resource
import app.beltador.android.network.models.forgotPassword.ForgotPasswordData
import kotlinx.coroutines.launch

class ForgotPasswordViewModel(private val repository: ForgotPasswordRepository) : ViewModel() {

    val forgotPassword = MutableLiveData<Resource<ForgotPasswordData>>()

    fun forgotPassword(url: String, email: String) {
        viewModelScope.launch {
            // Active observers get the result and then null, while an observer that is inactive at
            // that moment only ever sees null, so observers must ignore null.
            forgotPassword.value = repository.forgotPassword(url, email)
            // Clear the result once observers have received it
            forgotPassword.value = null
        }
    }
}
