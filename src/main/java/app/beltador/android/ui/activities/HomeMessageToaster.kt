/*
 * Shows each message it is given as a short toast on the home activity, for use as a (String) ->
 * Unit callback.
 */
package app.beltador.android.ui.activities

import android.widget.Toast

class HomeMessageToaster(
    private val activity: HomeActivity,
) : Function1<String, Unit> {
    override fun invoke(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
