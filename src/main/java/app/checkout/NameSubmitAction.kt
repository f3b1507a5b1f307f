/*
 * Validates the two name fields. When both are filled, it hides the keyboard and sends the names
 * to the profile edit call on the fragment's view model. Both error flags are cleared first, so
 * each submit shows only the current problem. The first name is checked before the last, and only
 * the first failure is flagged.
 */
package app.checkout

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.MutableState
import java.util.HashMap

class NameSubmitAction(
    private val firstNameError: MutableState<Boolean>,
    private val lastNameError: MutableState<Boolean>,
    private val firstName: MutableState<String>,
    private val lastName: MutableState<String>,
    private val profileFragment: ProfileFragment
) : () -> Unit {
    override fun invoke() {
        firstNameError.value = false
        lastNameError.value = false

        // isEmpty does not trim, so a name made only of spaces passes.
        if (firstName.value.isEmpty()) {
            firstNameError.value = true
            return
        }

        if (lastName.value.isEmpty()) {
            lastNameError.value = true
            return
        }

        // Hide the soft keyboard before submitting
        val view = profileFragment.view
        // Hiding the keyboard needs the fragment's view for its window token and an attached
        // activity. If either is missing, the step is skipped but the submit continues.
        if (view != null) {
            val activity: Context? = profileFragment.activity
            if (activity != null) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }

        val firstName = firstName.value
        val lastName = lastName.value
        val loginData = profileFragment.loginData
        // When loginData is null, no request is made (and no progress is shown).
        if (loginData != null) {
            profileFragment.binding().progressBar.visibility = View.VISIBLE
            val profileViewModel = profileFragment.viewModel()
            val defaultData = profileFragment.defaultData
            // The edit goes to the user-profile endpoint URL. The !! throws if the default data
            // lacks it, after the progress bar is already shown.
            val apiUrl = defaultData.api_version_info?.api_ams_wc_get_user_profile?.apiUrl!!
            val token =
                "" + loginData.token_type + " " + loginData.access_token
            val names = HashMap<String, Any>()
            names["first_name"] = firstName
            names["last_name"] = lastName
            // Nothing in this class hides the progress bar again.
            profileViewModel.editProfile(apiUrl, token, names)
        }
    }
}
