/*
 * Shows each message as a short toast; requireContext throws if the dashboard fragment is
 * detached.
 */
package app.checkout

import android.widget.Toast

internal class ShowToastMessage(private val fragment: DashboardFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
