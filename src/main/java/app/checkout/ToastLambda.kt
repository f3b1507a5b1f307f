/*
 * Shows each received message as a short toast in the dashboard fragment's context.
 */
package app.checkout

import android.widget.Toast

class ToastLambda(private val fragment: DashboardFragment) : Function1<String, Unit> {
    override fun invoke(message: String) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
