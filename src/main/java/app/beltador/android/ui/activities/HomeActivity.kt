package app.beltador.android.ui.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

/** The signed-in app's shell. */
class HomeActivity : AppCompatActivity() {
    /** Switches the app's locale to [language]. */
    fun changeLanguage(language: String) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language))
    }
}
