package listeners

import android.widget.Toast
import app.beltador.android.ui.activities.HomeActivity

/** Shows the (translated) offline message on home. */
class OfflineRetryAction(private val activity: HomeActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
