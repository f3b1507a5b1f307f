/*
 * Runs the sign-in screen. Each button reads the typed fields, rejects empty ones, shows the
 * spinner and calls the view model in a coroutine tied to the view. defaultData is loaded in
 * onViewCreated and must be set before submit, the forgot-password click or proceedWithLogin run,
 * because they all read their endpoint URLs from it. After a sign-in, proceedWithLogin stores the
 * session and fetches the cookies and then the profile. It then sets the activity-wide loginState
 * and closes the screen in the way the host activity needs.
 */
package app.checkout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.lifecycleScope
import app.beltador.android.R
import app.beltador.android.network.ApiData
import app.beltador.android.network.Resource
import app.beltador.android.network.models.defaultData.DefaultData
import app.beltador.android.network.models.login.LoginData
import app.beltador.android.ui.activities.AuthActivity
import app.beltador.android.ui.activities.HomeActivity
import app.beltador.android.ui.activities.MainActivity
import app.databinding.LoginBinding
import app.viewmodel.AdditionalFieldViewModel
import app.viewmodel.AuthViewModel
import app.viewmodel.ForgotPasswordViewModel
import app.viewmodel.getUserAuthCookies
import app.viewmodel.loginUser
import app.viewmodel.registerUser
import base.ApiUtils.Companion.safeApiCall
import base.BaseBindingFragment
import com.google.gson.Gson
import api.ApiInterface
import kotlinx.coroutines.launch
import repository.AdditionalFieldRepository
import repository.ForgotPasswordRepository
import repository.GetUserProfileCall
import repository.LoginRepository
import localization.DialogUtils

/**
 * Sign-in: email and password log in, or create the account; "forgot password" mails a reset link. Both answers go
 * through [LoginResultObserver]; a sign-in it lets through stores the session ([proceedWithLogin]).
 */
class LoginFragment : BaseBindingFragment<AdditionalFieldViewModel, LoginBinding, AdditionalFieldRepository>() {
    var loginData: LoginData? = null
    lateinit var defaultData: DefaultData
    /**
     * This is scoped to the activity, so the loginState set here is the same one other fragments
     * of that activity get.
     */
    private val authViewModel: AuthViewModel by activityViewModels()
    private lateinit var forgotPasswordViewModel: ForgotPasswordViewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = LoginBinding.inflate(inflater, container, false)

    override fun createPresenter() = AdditionalFieldRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun getViewModelClass() = AdditionalFieldViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        defaultData = ApiData.getDefaultData(context)
        viewModel.login.observe(viewLifecycleOwner, LoginResultObserver(this))
        // This is filled by getUserAuthCookies in proceedWithLogin. Only a success is stored, as
        // JSON; errors are dropped.
        viewModel.authCookies.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) ApiData.saveAuthCookies(context, Gson().toJson(result.data))
        }
        val repository = ForgotPasswordRepository(viewModel.repository.apiInterface)
        // A factory is needed because the constructor takes the repository, which reuses this
        // fragment's API interface. The view model is scoped to this fragment.
        forgotPasswordViewModel = ViewModelProvider(this, viewModelFactory { initializer { ForgotPasswordViewModel(repository) } })[ForgotPasswordViewModel::class.java]
        forgotPasswordViewModel.forgotPassword.observe(viewLifecycleOwner) { result ->
            val message = when (result) {
                is Resource.Success -> result.data.message
                is Resource.Error -> result.errorBody?.message ?: getString(R.string.some_error_occured)
                // A null value is ignored and leaves the spinner as it is.
                null -> return@observe
            }
            binding.progressBar.visibility = View.GONE
            // A success shows the server's message; an error shows its body's message or a generic
            // one. A null message is shown as an empty string.
            DialogUtils.showMessage(message.orEmpty(), TranslatedToastShower(this))
        }
        binding.btnLogin.setOnClickListener { submit(register = false) }
        binding.btnRegister.setOnClickListener { submit(register = true) }
        binding.tvForgotPassword.setOnClickListener {
            val email = binding.etEmail.text.toString().trim()
            // The email is trimmed first, so an email of only spaces counts as empty and no
            // request is sent.
            if (email.isEmpty()) return@setOnClickListener TranslatedToastShower(this)(getString(R.string.email_empty))
            binding.progressBar.visibility = View.VISIBLE
            forgotPasswordViewModel.forgotPassword(defaultData.api_version_info?.api_ams_wc_post_forgot_password?.apiUrl.orEmpty(), email)
        }
    }

    /** Logs in, or registers, with the typed email and password; registering also sends the additional fields (the names). */
    private fun submit(register: Boolean) {
        val email = binding.etEmail.text.toString().trim()
        // The password is not trimmed, so leading or trailing spaces are sent as typed.
        val password = binding.etPassword.text.toString()
        // The email is checked before the password, so only the first missing field is reported.
        if (email.isEmpty()) return TranslatedToastShower(this)(getString(R.string.email_empty))
        if (password.isEmpty()) return TranslatedToastShower(this)(getString(R.string.enter_your_password))
        binding.progressBar.visibility = View.VISIBLE
        val urls = defaultData.api_version_info
        viewLifecycleOwner.lifecycleScope.launch {
            if (register) viewModel.registerUser(urls?.api_ams_wc_post_register?.apiUrl.orEmpty(), hashMapOf("email" to email, "username" to email, "password" to password,
                "first_name" to binding.etFirstName.text.toString().trim(), "last_name" to binding.etLastName.text.toString().trim()))
            else viewModel.loginUser(urls?.api_ams_wc_post_login?.apiUrl.orEmpty(), hashMapOf("username" to email, "password" to password))
        }
    }

    /** Stores the session (login data, `isLoggedIn`, auth cookies, the profile), then leaves the sign-in screen. */
    fun proceedWithLogin(loginData: LoginData) {
        val context = requireContext()
        ApiData.saveLoginData(context, Gson().toJson(loginData))
        // This is the isLoggedIn flag that the checkout screens read from this preferences file.
        // apply() writes it in the background.
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("isLoggedIn", true).apply()
        // This is the authorization value: token_type, a space, then access_token. For example,
        // "Bearer" and "abc" give "Bearer abc".
        val token = "${loginData.token_type} ${loginData.access_token}"
        val urls = defaultData.api_version_info
        viewLifecycleOwner.lifecycleScope.launch {
            // Inside the coroutine these run one after the other, cookies first and then the
            // profile. A missing URL skips its step, and the profile is saved only on success.
            urls?.api_ams_wc_get_auth_cookies?.apiUrl?.let { viewModel.getUserAuthCookies(it, token) }
            urls?.api_ams_wc_get_user_profile?.apiUrl?.let { url ->
                val profile = safeApiCall(GetUserProfileCall(LoginRepository(viewModel.repository.apiInterface), url, token))
                if (profile is Resource.Success) ApiData.saveUserProfileData(context, Gson().toJson(profile.data))
            }
            binding.progressBar.visibility = View.GONE
            // This is set only after the session is written and both requests have finished.
            authViewModel.loginState.value = true
            val activity = requireActivity()
            if (activity is AuthActivity) {
                // With AuthActivity as host, MainActivity is started only when the activity was
                // opened at app launch, and then the activity finishes. Any other host is cast to
                // HomeActivity, which removes just this fragment.
                if (activity.intent.getBooleanExtra("from_app_launch", false)) startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            } else {
                (activity as HomeActivity).removeFragment(this@LoginFragment)
            }
        }
    }
}
