package app.beltador.android.base

import androidx.appcompat.app.AppCompatActivity

/** The activity hooks that the splash screen and the tamper gate call when they are done. */
abstract class BaseActivity : AppCompatActivity() {
    abstract fun loadInitialFragment()

    abstract fun onRootedCheckDone()
}
