package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The sign-in state shared by the screens of one activity: true once the login screen has signed the user in. */
class AuthViewModel : ViewModel() {
    val loginState = MutableLiveData<Boolean?>()

    /** Forgets a sign-in finished earlier, before the login screen opens again. */
    fun resetLoginState() {
        loginState.value = null
    }
}
