package app.checkout

import androidx.fragment.app.Fragment
import app.beltador.android.R

/** The product's detail screen. */
class CheckoutFragment2 : Fragment() {
    fun openFragment(fragment: Fragment) {
        parentFragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit()
    }
}
