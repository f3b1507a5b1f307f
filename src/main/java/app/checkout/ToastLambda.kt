package app.checkout

import android.widget.Toast

class ToastLambda(private val fragment: DashboardFragment) : Function1<String, Unit> {
    /**
     * requireContext throws if the fragment is no longer attached when this runs.
     */
    override fun invoke(it: String) {
        Toast.makeText(fragment.requireContext(), it, Toast.LENGTH_SHORT).show()
    }
}
