package app.beltador.android.ui.activities

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import app.beltador.android.R
import app.beltador.android.base.BaseActivity
import app.beltador.android.network.ApiData
import fragments.HomeFragment

/**
 * The signed-in app's shell: the screens replace each other in `R.id.container`. MainActivity is this shell once the
 * splash is done (the fragments cast their activity to HomeActivity).
 */
abstract class HomeActivity : BaseActivity() {
    /** Set by home when the primary menu has items. */
    var menuShown = false

    /** Switches the app's locale to [language]. */
    fun changeLanguage(language: String) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language))
    }

    /** Shows [fragment] in the container; with [addToBackStack], back returns to the screen before. */
    fun loadFragment(fragment: Fragment, addToBackStack: Boolean) {
        if (supportFragmentManager.isDestroyed) return
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.container, fragment)
        if (addToBackStack) transaction.addToBackStack(fragment.javaClass.simpleName)
        transaction.commitAllowingStateLoss()
    }

    /** Closes [fragment]: back to the screen below it. */
    fun removeFragment(fragment: Fragment) {
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack()
        else supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }

    /** Shows the number of cart lines on home's title bar. */
    fun refreshCartBadge() {
        val count = ApiData.getCartProducts(this).size
        supportFragmentManager.fragments.filterIsInstance<HomeFragment>().forEach { it.showCartCount(count) }
    }

    fun hasMenu(): Boolean = menuShown
}
