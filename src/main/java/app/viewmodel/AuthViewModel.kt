package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The activity's login state that the login screen reports into. */
class AuthViewModel : ViewModel() {
    val loginState = MutableLiveData<Boolean?>()

    /** Forgets the last login result before the login screen opens. */
    fun resetLoginState() {
        loginState.value = null
    }
}
