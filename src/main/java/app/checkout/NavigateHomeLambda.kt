package app.checkout

import app.beltador.android.ui.activities.HomeActivity
import checkout.NavigationTargetFragment

class NavigateHomeLambda(val owner: PurchaseResultFragment) : () -> Unit {
    override fun invoke() {
        // Throws ClassCastException unless the host activity is HomeActivity. NavigationTargetFragment stays
        // on the back stack.
        val homeActivity = owner.requireActivity() as HomeActivity
        homeActivity.loadFragment(
            fragment = NavigationTargetFragment(),
            addToBackStack = true
        )
    }
}
