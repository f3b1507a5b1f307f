/*
 * Drives the splash screen on a SplashViewModel that the base class builds from a
 * SingleApiRepository over ApiService. onViewCreated hands the view to MultiClickListener with
 * case 2. applyDefaultData stores the default data, then, when online and the data names its API
 * URLs, loads settings, init data and the async dashboard in that order, and finally asks the
 * activity to load its first fragment.
 */
package checkout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.beltador.android.base.BaseActivity
import app.beltador.android.network.ApiData
import app.beltador.android.network.Resource
import app.beltador.android.network.models.defaultData.DefaultData
import app.viewmodel.SplashInitDataLoader
import app.viewmodel.SplashSettingsLoader
import app.viewmodel.SplashViewModel
import app.viewmodel.asyncDashboardFetch
import base.BaseBindingFragment
import com.google.gson.Gson
import databinding.FragmentSplashBinding
import api.ApiService
import kotlinx.coroutines.launch
import repository.SingleApiRepository
import listeners.MultiClickListener
import network.NetworkUtils

/** The first screen: loads the default data, then the settings, init data and dashboard, and goes home. */
class SplashFragment : BaseBindingFragment<SplashViewModel, FragmentSplashBinding, SingleApiRepository>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentSplashBinding.inflate(inflater, container, false)

    override fun createPresenter() = SingleApiRepository(remoteDataSource.buildApi(ApiService::class.java))

    override fun getViewModelClass() = SplashViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called directly with the root view rather than set as a click listener, so case 2 runs
        // as soon as the view exists.
        MultiClickListener(this, 2).onClick(view)
    }

    /** Keeps the default data; online, loads the rest from the URLs it names. Then home. */
    fun applyDefaultData(defaultData: DefaultData) {
        val context = requireContext()
        ApiData.getInstance().saveDefaultData(context, Gson().toJson(defaultData))
        // Launched in the view's lifecycle scope, so unfinished loads are cancelled if the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val urls = defaultData.api_version_info
            if (NetworkUtils.isNetworkAvailable(context) && urls != null) {
                urls.api_ams_get_app_settings?.apiUrl?.let { SplashSettingsLoader(viewModel, it).load() }
                (viewModel.settingsLiveData.value as? Resource.Success)?.let {
                    ApiData.saveSettingsData(context, Gson().toJson(it.data))
                }
                urls.api_ams_get_init_data?.apiUrl?.let { SplashInitDataLoader(viewModel, it).load() }
                urls.api_ams_get_async_dashboard?.apiUrl?.let { viewModel.asyncDashboardFetch(it) }
            }
            (activity as BaseActivity?)?.loadInitialFragment()
        }
    }
}
