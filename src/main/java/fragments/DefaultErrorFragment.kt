/*
 * Shows the error screen after start-up data failed to load and lets the user retry. A retry loads
 * the default data and stores it. It then uses the URLs inside that data to load and store the app
 * settings and to request the async dashboard, and finally has the activity show its first screen.
 * All of these steps run in order in one coroutine, and each LiveData value is read after its load
 * call has returned. On failure only the progress view is hidden, so the retry button stays for
 * another try.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import config.ServerConfig
import androidx.lifecycle.lifecycleScope
import app.beltador.android.base.BaseActivity
import app.beltador.android.network.ApiData
import app.beltador.android.network.Resource
import app.viewmodel.DefaultErrorDataLoader
import app.viewmodel.DefaultErrorSettingsLoader
import app.viewmodel.DefaultErrorViewModel
import app.viewmodel.errorAsyncDashboardFetch
import base.BaseBindingFragment
import com.google.gson.Gson
import databinding.FragmentDefaultErrorBinding
import api.ApiInterface
import kotlinx.coroutines.launch
import repository.DefaultErrorRepository

/** The splash could not load the default data; retry loads it, the settings and the dashboard again. */
class DefaultErrorFragment : BaseBindingFragment<DefaultErrorViewModel, FragmentDefaultErrorBinding, DefaultErrorRepository>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentDefaultErrorBinding.inflate(inflater, container, false)

    override fun createPresenter() = DefaultErrorRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun getViewModelClass() = DefaultErrorViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnRetry.setOnClickListener { retry() }
    }

    private fun retry() {
        // The context is taken before launching, because `requireContext` throws once the fragment
        // is detached.
        val context = requireContext()
        binding.progressBar.visibility = View.VISIBLE
        // The coroutine is tied to the view's lifecycle, so a retry still running when the view is
        // destroyed is cancelled.
        viewLifecycleOwner.lifecycleScope.launch {
            DefaultErrorDataLoader(viewModel, ServerConfig.wordpressV2BaseUrl + "/api/default").load()
            val result = viewModel.defaultDataLiveData.value
            if (result is Resource.Success) {
                val defaultData = result.data
                ApiData.getInstance().saveDefaultData(context, Gson().toJson(defaultData))
                // Settings are loaded only when the default data carries their URL. Otherwise the
                // read below finds no Success and nothing is stored.
                defaultData.api_version_info?.api_ams_get_app_settings?.apiUrl?.let { DefaultErrorSettingsLoader(viewModel, it).load() }
                (viewModel.settingsLiveData.value as? Resource.Success)?.let {
                    ApiData.saveSettingsData(context, Gson().toJson(it.data))
                }
                // The dashboard request is only started here; its result is not awaited before the
                // first screen is loaded.
                defaultData.api_version_info?.api_ams_get_async_dashboard?.apiUrl?.let { viewModel.errorAsyncDashboardFetch(it) }
                (activity as BaseActivity?)?.loadInitialFragment()
            } else {
                binding.progressBar.visibility = View.GONE
            }
        }
    }
}
