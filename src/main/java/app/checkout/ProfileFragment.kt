/*
 * Shows and edits the signed-in user's profile. onViewCreated reads the stored defaults, login and
 * cached profile, then builds a Compose form. The form's two name fields and its save button share
 * the mutableState values held here. Three view-model streams are then observed: the fetched
 * profile and an update result are both stored and shown, and countries go to ApiDataListObserver.
 * The profile and countries requests start only after that wiring, and only when login data
 * exists, since the Authorization value is built from its token type and access token.
 */
package app.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import app.beltador.android.R
import app.beltador.android.network.ApiData
import app.beltador.android.network.Resource
import app.beltador.android.network.models.defaultData.DefaultData
import app.beltador.android.network.models.login.LoginData
import app.beltador.android.network.models.userProfile.UserProfileData
import app.databinding.FragmentProfileBinding
import app.viewmodel.ProfileUserProfileCoroutine
import app.viewmodel.ProfileViewModel
import base.BaseBindingFragment
import checkout.ChangePasswordFragment
import com.google.gson.Gson
import api.ApiInterface
import kotlinx.coroutines.launch
import repository.ApiHolder
import listeners.MultiClickListener
import localization.DialogUtils

/** The signed-in user's profile: the name form, the countries sync, and the account's
 *  other screens (my orders, change password) and logout. */
class ProfileFragment : BaseBindingFragment<ProfileViewModel, FragmentProfileBinding, ApiHolder>() {
    /**
     * Read from stored data in onViewCreated; it stays null when no login is stored, and then no
     * request below is made.
     */
    var loginData: LoginData? = null
    lateinit var defaultData: DefaultData
    /**
     * The name fields' text, read by the form and written by the change handlers and by show(); a
     * null profile name becomes "".
     */
    val firstName = mutableStateOf("")
    val lastName = mutableStateOf("")
    /**
     * Turn the matching field red through isError; this class passes them to NameSubmitAction and
     * does not set them itself.
     */
    private val firstNameError = mutableStateOf(false)
    private val lastNameError = mutableStateOf(false)
    /**
     * Gets the same state objects the form reads, plus this fragment, when the fragment is
     * constructed.
     */
    val submitName = NameSubmitAction(firstNameError, lastNameError, firstName, lastName, this)

    fun binding() = binding

    fun viewModel() = viewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentProfileBinding.inflate(inflater, container, false)

    override fun createPresenter() = ApiHolder(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun getViewModelClass() = ProfileViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        defaultData = ApiData.getDefaultData(context)
        loginData = ApiData.getLoginData(context)
        // The cached profile shows at once, before any fetch; with none stored, the name fields
        // stay empty and the email is left as the layout has it.
        ApiData.getUserProfileData(context)?.let { show(it) }
        binding.amsComposeView.setContent {
            Column {
                // Reading firstName.value inside setContent makes the field recompose whenever the
                // state changes.
                OutlinedTextField(firstName.value, OnFirstNameChanged(firstName), label = { Text(getString(R.string.fname_name)) }, isError = firstNameError.value)
                OutlinedTextField(lastName.value, OnLastNameChanged(lastName), label = { Text(getString(R.string.lname_name)) }, isError = lastNameError.value)
                Button(submitName) { Text(getString(R.string.save)) }
            }
        }
        // Only a successful fetch is handled: it is stored and shown without a message, and other
        // results are ignored.
        viewModel.userProfile.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) saved(result.data, null)
        }
        // The progress bar is hidden for every result; an error with no body or message shows the
        // generic text.
        viewModel.updateProfile.observe(viewLifecycleOwner) { result ->
            binding.progressBar.visibility = View.GONE
            when (result) {
                is Resource.Success -> saved(result.data, getString(R.string.profile_update_success))
                is Resource.Error -> toast(result.errorBody?.message ?: getString(R.string.some_error_occured))
            }
        }
        viewModel.countries.observe(viewLifecycleOwner, ApiDataListObserver(this))
        binding.btnMyOrders.setOnClickListener { openFragment(MyOrdersFragment()) }
        binding.btnChangePassword.setOnClickListener { openFragment(ChangePasswordFragment()) }
        binding.btnLogout.setOnClickListener(MultiClickListener(requireActivity(), 0))
        val urls = defaultData.api_version_info
        // Without login data this returns, so neither the profile nor the countries are requested.
        val login = loginData ?: return
        // Tied to the view's lifecycle scope, so it is cancelled when the view is destroyed; a
        // token_type "Bearer" and token "abc" give "Bearer abc".
        urls?.api_ams_wc_get_user_profile?.apiUrl?.let { url ->
            viewLifecycleOwner.lifecycleScope.launch { ProfileUserProfileCoroutine(viewModel, url, "${login.token_type} ${login.access_token}")() }
        }
        urls?.api_ams_wc_get_countries?.apiUrl?.let { viewModel.getCountryData(it) }
    }

    private fun show(profile: UserProfileData) {
        binding.tvEmail.text = profile.email
        firstName.value = profile.first_name.orEmpty()
        lastName.value = profile.last_name.orEmpty()
    }

    /** Keeps the server's profile as the stored one and shows it; [message] tells the user it was saved. */
    private fun saved(profile: UserProfileData, message: String?) {
        ApiData.saveUserProfileData(requireContext(), Gson().toJson(profile))
        show(profile)
        message?.let { toast(it) }
    }

    /**
     * Every message here goes through DialogUtils with a ShowTranslationToast for this fragment.
     */
    private fun toast(message: String) = DialogUtils.showMessage(message, ShowTranslationToast(this))
}
