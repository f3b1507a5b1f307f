package app.checkout

import app.beltador.android.ui.activities.HomeActivity

class NavigateHomeLambda(val owner: CheckoutScreen) : () -> Unit {
    override fun invoke() {
        // Throws ClassCastException unless the host activity is HomeActivity. TargetFragment stays
        // on the back stack.
        val homeActivity = owner.requireActivity() as HomeActivity
        homeActivity.loadFragment(
            fragment = TargetFragment(),
            addToBackStack = true
        )
    }
}
