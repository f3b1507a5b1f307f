package app.beltador.android.ui.activities

import androidx.appcompat.app.AppCompatActivity

/** Sign-in; `from_app_launch` says whether the app's start opened it. */
class AuthActivity : AppCompatActivity()
