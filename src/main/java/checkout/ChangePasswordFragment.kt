/*
 * Runs the change password screen on the profile view model, built from an ApiHolder over a
 * Retrofit ApiInterface. On view creation it reads the stored default and login data, hands the
 * submit click to ActionClickListener with case 1, and observes changePassword. Each result hides
 * the progress bar and shows its message as a toast through DialogUtils; only a success closes the
 * screen.
 */
package checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.beltador.android.R
import app.beltador.android.network.ApiData
import app.beltador.android.network.Resource
import app.beltador.android.network.models.defaultData.DefaultData
import app.beltador.android.network.models.login.LoginData
import app.beltador.android.ui.activities.HomeActivity
import app.viewmodel.ProfileViewModel
import base.BaseBindingFragment
import databinding.FragmentChangePasswordBinding
import api.ApiInterface
import repository.ApiHolder
import listeners.ActionClickListener
import localization.DialogUtils
import android.widget.Toast

/** Change password: the submit button's checks and request are `listeners.ActionClickListener` case 1. */
class ChangePasswordFragment : BaseBindingFragment<ProfileViewModel, FragmentChangePasswordBinding, ApiHolder>() {
    @JvmField var loginData: LoginData? = null
    lateinit var defaultData: DefaultData

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentChangePasswordBinding.inflate(inflater, container, false)

    override fun createPresenter() = ApiHolder(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun getViewModelClass() = ProfileViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both are read before the submit listener is attached, so they are already set by the
        // time a click can happen.
        defaultData = ApiData.getDefaultData(requireContext())
        loginData = ApiData.getLoginData(requireContext())
        binding.btnSubmit.setOnClickListener(ActionClickListener(this, 1))
        viewModel.changePassword.observe(viewLifecycleOwner) { result ->
            val message = when (result) {
                is Resource.Success -> result.data.message
                is Resource.Error -> result.errorBody?.message ?: getString(R.string.some_error_occured)
                // A null value returns before the progress bar is hidden, so no toast is shown and
                // the screen stays open.
                null -> return@observe
            }
            binding.progressBar.visibility = View.GONE
            DialogUtils.showMessage(message.orEmpty()) { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
            if (result is Resource.Success) (requireActivity() as HomeActivity).removeFragment(this)
        }
    }
}
