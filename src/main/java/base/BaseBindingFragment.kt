package base

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.beltador.android.ui.activities.HomeActivity
import android.content.Context
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import network.NetworkUtils

/**
 * A screen with its view binding, and its view model made from the screen's repository (the presenter),
 * and the application where the view model takes it.
 */
abstract class BaseBindingFragment<VM : ViewModel, B : ViewBinding, R : Any> : Fragment() {
    lateinit var binding: B
    lateinit var viewModel: VM
    val remoteDataSource = RemoteDataSource()

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B

    /** The view model's repository; the billing form names it [createViewModelBinding]. */
    open fun createPresenter(): R = createViewModelBinding()

    open fun createViewModelBinding(): R = throw UnsupportedOperationException("no repository")

    abstract fun getViewModelClass(): Class<VM>

    open fun getAppInstance(): Application = getApplication()

    open fun getApplication(): Application = requireActivity().application

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        val presenter = createPresenter()
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                if (modelClass.constructors.any { it.parameterCount == 2 })
                    modelClass.getConstructor(presenter.javaClass, Application::class.java).newInstance(presenter, getAppInstance())
                else modelClass.getConstructor(presenter.javaClass).newInstance(presenter)
        }
        viewModel = ViewModelProvider(this, factory)[getViewModelClass()]
        return binding.root
    }

    /** Opens [fragment] over this screen in the home shell; back returns here. The other verbs are this one. */
    fun openFragment(fragment: Fragment) = (requireActivity() as HomeActivity).loadFragment(fragment, true)

    fun addFragment(fragment: Fragment) = openFragment(fragment)

    fun showFragment(fragment: Fragment) = openFragment(fragment)

    fun navigateTo(fragment: Fragment) = openFragment(fragment)

    fun replaceFragment(fragment: Fragment) = openFragment(fragment)

    fun navigate(fragment: Fragment) = openFragment(fragment)

    /** The title bar's left button: back closes this screen. */
    fun handleLeftButtonClick(button: AMSTitleBar.ButtonType?, fragment: Fragment) {
        if (button == AMSTitleBar.ButtonType.BACK) (requireActivity() as HomeActivity).removeFragment(fragment)
    }

    fun onTitleBarButtonClick(button: AMSTitleBar.ButtonType?, fragment: Fragment) = handleLeftButtonClick(button, fragment)

    /** Whether the device is online; offline, the screen shows its no-network state. */
    fun isNetworkAvailable(context: Context, screen: Any? = null): Boolean =
        NetworkUtils.isNetworkAvailable(context).also { if (!it) showNoInternet() }

    open fun showNoInternet() {}

    open fun hideNoInternet() {}
}
