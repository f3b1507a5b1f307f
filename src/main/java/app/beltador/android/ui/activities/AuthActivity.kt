package app.beltador.android.ui.activities

import android.os.Bundle
import app.beltador.android.R
import app.checkout.LoginFragment

/** Sign-in; `from_app_launch` says whether the app's start opened it (then home follows the sign-in). */
class AuthActivity : HomeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        if (savedInstanceState == null) loadInitialFragment()
    }

    override fun loadInitialFragment() = loadFragment(LoginFragment(), false)

    override fun onRootedCheckDone() {}
}
