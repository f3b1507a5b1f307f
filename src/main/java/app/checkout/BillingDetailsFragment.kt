/*
 * Hosts the billing-address step of checkout: a Compose form inside a view layout that also has a
 * title bar, a no-internet image and a progress bar. onViewCreated reads the navigation flags from
 * the arguments and loads cached store, settings, login and country data from the ApiData
 * singleton. It then starts a background fetch of checkout fields, observes the view model's save
 * result and mounts CountrySelectionScreen with this fragment as its host. The form reads colours,
 * flags and countries from the fragment and calls back into saveBillingAddress, updateUserProfile
 * or saveAddressAndNavigate. A remote save ends in the saveResult observer. A local save navigates
 * straight away.
 */
package app.checkout

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.api.ApiService
import app.beltador.android.network.Resource
import base.ApiUtils
import base.BaseBindingFragment
import app.databinding.FragmentBillingDetailsComposeBinding
import app.repository.CheckoutRepository
import app.theme.CartModule
import theme.ConfigProvider as ThemeConfig
import app.titlebar.TitleBarListener
import app.beltador.android.R
import app.beltador.android.network.ApiData
import app.beltador.android.network.models.countries.CountryDataItem
import app.beltador.android.network.models.defaultData.DefaultData
import app.beltador.android.network.models.login.LoginData
import app.beltador.android.network.models.settings.SettingsData
import app.beltador.android.network.models.userProfile.Billing
import app.beltador.android.network.models.userProfile.Shipping
import app.beltador.android.ui.activities.HomeActivity
import app.viewmodel.CheckoutAddressViewModel
import app.viewmodel.CheckoutSharedViewModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import androidx.lifecycle.lifecycleScope
import api.ApiInterface
import kotlinx.coroutines.launch
import repository.FieldEditorCheckoutFieldsCoroutine
import repository.FieldEditorRepository

class BillingDetailsFragment : BaseBindingFragment<CheckoutAddressViewModel, FragmentBillingDetailsComposeBinding, CheckoutRepository>() {

    /**
     * Scoped to the activity, so every fragment of the same activity gets this one
     * CheckoutSharedViewModel; loadingState and updateEvent set here reach them.
     */
    private val sharedViewModel: CheckoutSharedViewModel by viewModels(
        ownerProducer = { requireActivity() },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * While this stays null, updateUserProfile returns without sending anything.
     */
    private var loginData: LoginData? = null
    /**
     * Assigned in onViewCreated; loadCheckoutFields and updateUserProfile read it, so calling them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var defaultData: DefaultData
    var settingsData: SettingsData? = null

    override fun getApplication(): Application = requireActivity().application

    /**
     * These flags come from the arguments in onViewCreated; Bundle.getBoolean gives false for a
     * missing key, so an absent flag reads as false.
     */
    var fromCartScreen: Boolean = false
    private var updateProfileInCheckout: Boolean = false
    var radioDefaultSelection: Boolean = false
    private var isEditAddress: Boolean = false
    private var countries: ArrayList<CountryDataItem>? = null

    /**
     * Binds the four required child views in order, and `id` always holds the id currently being
     * looked up. The first missing view therefore names itself in the exception: if progress_bar
     * is absent, id is R.id.progress_bar when the throw is reached. The cast fails with
     * ClassCastException if the layout root is not a RelativeLayout.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBillingDetailsComposeBinding {
        val root = inflater.inflate(R.layout.fragment_billing_details_compose, container, false)
        var id = R.id.ams_compose_view
        val amsComposeView = ViewBindings.findChildViewById<ComposeView>(root, id)
        if (amsComposeView != null) {
            id = R.id.ams_title_bar
            val amsTitleBar = ViewBindings.findChildViewById<AMSTitleBar>(root, id)
            if (amsTitleBar != null) {
                id = R.id.iv_no_internet
                val ivNoInternet = ViewBindings.findChildViewById<ImageView>(root, id)
                if (ivNoInternet != null) {
                    id = R.id.progress_bar
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, id)
                    if (progressBar != null) {
                        return FragmentBillingDetailsComposeBinding(
                            rootView = root as RelativeLayout,
                            amsComposeView = amsComposeView,
                            amsTitleBar = amsTitleBar,
                            ivNoInternet = ivNoInternet,
                            progressBar = progressBar
                        )
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The repository behind the view model talks to ApiService through the base class's
     * remoteDataSource.
     */
    override fun createViewModelBinding() =
        CheckoutRepository(remoteDataSource.buildApi(ApiService::class.java))

    override fun getViewModelClass() = CheckoutAddressViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments every flag keeps its false default.
        arguments?.let {
            fromCartScreen = it.getBoolean("from_cart_screen")
            updateProfileInCheckout = it.getBoolean("update_profile_in_checkout")
            radioDefaultSelection = it.getBoolean("radio_default_selection")
            isEditAddress = it.getBoolean("is_edit_address")
        }

        // Before each use, ApiData.instance is created if it is still null, so the `!!` that
        // follows cannot meet null.
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        defaultData = ApiData.instance!!.getDefaultData(requireContext())

        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        settingsData = ApiData.instance!!.getSettingsData(requireContext())

        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        loginData = ApiData.instance!!.getLoginData(requireContext())

        binding.amsTitleBar.apply {
            setLeftButton(AMSTitleBar.ButtonType.BACK)
            setTitleBarHeading(getString(R.string.billing))

            setTitleBarListener(object : TitleBarListener {
                override fun onSearchClosed() {}

                override fun onLeftButtonClick(leftButton: AMSTitleBar.ButtonType?) {
                    // Only the left (back) button does anything; search, title and right-button
                    // events are ignored.
                    this@BillingDetailsFragment.onTitleBarButtonClick(leftButton, this@BillingDetailsFragment)
                }

                override fun onSearchTextChanged(textValue: String) {}

                override fun onRightButtonClick(rightButton: AMSTitleBar.RightButtonType?) {}

                override fun onTitleClicked() {}
            })
        }

        // Must run after defaultData is assigned above, since it reads the checkout-fields URL
        // from it.
        loadCheckoutFields()

        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        // A null result passes the cast and mainCountriesList then falls back to an empty list; a
        // list of another runtime class throws ClassCastException here.
        countries = ApiData.instance!!.getAllCountries(requireContext()) as ArrayList<CountryDataItem>?

        // Observe save address result
        viewModel.saveResult.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success<*>) {
                // Success path: hides the spinner, confirms with a toast, stores result.value as
                // JSON user profile data, raises loadingState for the shared view model's
                // observers and removes this fragment.
                binding.progressBar.visibility = View.GONE
                Toast.makeText(
                    requireContext(),
                    getString(R.string.profile_update_success),
                    Toast.LENGTH_SHORT
                ).show()
                if (ApiData.instance == null) {
                    ApiData.instance = ApiData()
                }
                val gson = Gson()
                ApiData.instance!!.saveUserProfileData(requireContext(), gson.toJson(result.value))
                sharedViewModel.loadingState.value = true
                (requireActivity() as HomeActivity).removeFragment(this)
            } else if (result is Resource.Error<*>) {
                // An error only hides the spinner and shows the message. If errorBody or its
                // message is null, toString() shows the literal text "null". Any other result type
                // leaves the progress bar as it is.
                binding.progressBar.visibility = View.GONE
                Toast.makeText(
                    requireContext(),
                    result.errorBody?.message.toString(),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // The form gets this fragment as host, and bgColorDefault as its theme colour.
        binding.amsComposeView.setContent {
            CountrySelectionScreen(
                fragment = this@BillingDetailsFragment,
                themeColor = bgColorDefault,
            ).Content()
        }
    }

    /** The store's checkout fields, fetched through [FieldEditorCheckoutFieldsCoroutine] and kept by [ApiData]. */
    private fun loadCheckoutFields() {
        // No fetch is made when the store data has no checkout-fields URL.
        val url = defaultData.api_version_info?.api_ams_wc_get_checkout_fields?.apiUrl ?: return
        val repository = FieldEditorRepository(remoteDataSource.buildApi(ApiInterface::class.java))
        // Tied to the view's lifecycle, so the call is cancelled when the view is destroyed;
        // results other than Success are dropped without notice.
        viewLifecycleOwner.lifecycleScope.launch {
            val fields = ApiUtils.safeApiCall { FieldEditorCheckoutFieldsCoroutine(repository, url)() }
            if (fields is Resource.Success) ApiData.saveCheckoutFields(requireContext(), fields.data)
        }
    }

    /**
     * Sends billing, plus a shipping copy built from the same fields when ApiData.shipToBilling is true.
     * The outcome arrives through saveResult, observed in onViewCreated.
     */
    fun updateUserProfile(
        billing: Billing, firstName: String, lastName: String, companyName: String, countryName: String,
        address1: String, address2: String, city: String, state: String, postCode: String
    ) {
        // The local copy lets the rest of the method use loginData without null checks.
        val loginData = loginData ?: return

        // Hidden again only by the saveResult observer, on Success or Error.
        binding.progressBar.visibility = View.VISIBLE
        // The `!!` throws if the store data has no user-profile URL. The token joins type and
        // value with a space: token_type "Bearer" and access_token "abc" give "Bearer abc".
        viewModel.saveAddress(
            url = defaultData.api_version_info?.api_ams_wc_get_user_profile?.apiUrl!!,
            token = "${loginData.token_type} ${loginData.access_token}",
            requestData = hashMapOf<String, Any?>().apply {
                put("billing", billing)
                if (ApiData.instance == null) {
                    ApiData.instance = ApiData()
                }
                // The "shipping" key is added only when shipToBilling is true. Otherwise the request
                // carries billing alone.
                if (ApiData.instance!!.shipToBilling) put(
                    "shipping",
                    Shipping(
                        firstName,
                        lastName,
                        companyName,
                        address1,
                        address2,
                        city,
                        state,
                        postCode,
                        countryName
                    )
                )
            }
        )
    }

    /**
     * Saves billing locally, then picks the next step. Editing returns to the previous screen.
     * With shipToBilling false, the address form follows for a separate shipping address. With shipToBilling true,
     * shipping is copied from these fields and checkout opens directly.
     */
    fun saveAddressAndNavigate(
        billing: Billing, firstName: String, lastName: String, companyName: String, countryName: String,
        address1: String, address2: String, city: String, state: String,
        postCode: String
    ) {
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        // Billing is stored locally before any branch, so both the edit and the checkout paths see
        // it.
        ApiData.instance!!.saveLocalBillingData(requireContext(), billing)

        // Editing raises updateEvent for the shared view model's observers and goes back, skipping
        // both navigation targets.
        if (isEditAddress) {
            sharedViewModel.updateEvent.value = true
            (requireActivity() as HomeActivity).removeFragment(this)
        } else {
            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            // from_cart_screen is forwarded unchanged to whichever screen opens next.
            if (!ApiData.instance!!.shipToBilling) {
                val addressFragment = AddressFormFragment()
                val bundle = Bundle()
                bundle.putBoolean("from_cart_screen", fromCartScreen)
                addressFragment.arguments = bundle
                navigateTo(addressFragment)
            } else {
                // Same argument order as the Shipping built in updateUserProfile: names, company,
                // two address lines, city, state, postcode, country.
                val shipping = Shipping(firstName, lastName, companyName, address1, address2, city, state, postCode, countryName)
                if (ApiData.instance == null) {
                    ApiData.instance = ApiData()
                }
                ApiData.instance!!.saveLocalShippingData(requireContext(), shipping)

                val checkoutFragment = CheckoutFragment()
                val bundle = Bundle()
                bundle.putBoolean("from_cart_screen", fromCartScreen)
                checkoutFragment.arguments = bundle
                navigateTo(checkoutFragment)
            }
        }
    }

    /**
     * The two methods toggle opposite visibilities, so only the image or only the form is shown at
     * one time.
     */
    override fun showNoInternet() {
        binding.ivNoInternet.visibility = View.VISIBLE
        binding.amsComposeView.visibility = View.GONE
    }

    override fun hideNoInternet() {
        binding.ivNoInternet.visibility = View.GONE
        binding.amsComposeView.visibility = View.VISIBLE
    }

    /**
     * These colours are read once from CartModule when the fragment object is created, so later
     * CartModule changes do not reach an existing instance.
     */
    private val bgColorDefault: Long = CartModule.bg
    /**
     * Dark theme takes the filled-button colour and any other theme takes the filled-button text
     * colour.
     */
    private val themeColor: Long =
        if (CartModule.theme == ThemeConfig.ProviderKey.DARK) {
            CartModule.btnFilledColor
        } else {
            CartModule.btnFilledTextColor
        }
    /**
     * Each themedColor call chooses between a pair of CartModule colours.
     */
    private val accentColor: Long = CartModule.themedColor(CartModule.primaryColor, CartModule.primaryVariantColor)
    val secondaryColor = Color(CartModule.themedColor(CartModule.btnFilledColor, CartModule.btnFilledTextColor))
    private val cardColor: Long = CartModule.cardBG
    private val backgroundColor: Long = CartModule.bg
    val borderColor = Color(CartModule.themedColor(CartModule.strokeColor, CartModule.strokeVariantColor))
    val dividerColor = Color(CartModule.themedColor(CartModule.dividerBaseColor, CartModule.primaryColor))

    // The billing form's side (CountrySelectionScreen's host): its colours, flags and save.
    val mainCountriesList get() = countries ?: arrayListOf()
    val screenBackgroundColor = Color(backgroundColor)
    val rowBackgroundColor = Color(cardColor)
    val textColor = Color(CartModule.themedColor(CartModule.lightTextColor, CartModule.darkLabel))
    val placeholderColor = Color(CartModule.themedColor(CartModule.lightIconColor, CartModule.darkIconColor))
    val cursorColor = Color(accentColor)
    val dropdownBackgroundColor = Color(cardColor)
    // The form's field pieces (labels, dividers, menu rows) read these.
    val labelColor get() = placeholderColor
    val dashLineColor get() = dividerColor
    val menuItemBackgroundColor get() = dropdownBackgroundColor

    /**
     * The getters below give the Compose host access to the view model and the private edit and
     * default-address flags.
     */
    fun getViewModel() = viewModel

    fun isEditAddress() = isEditAddress

    fun isDefaultAddress() = radioDefaultSelection

    /** Continue on the form: the fields, in the form's order, go through [ValidateBillingForm]. */
    fun saveBillingAddress(
        firstName: String, lastName: String, address2: String, postCode: String, country: String, phone: String,
        address1: String, state: String, company: String, city: String, email: String
    ) = ValidateBillingForm(
        mutableStateOf(firstName), this, mutableStateOf(lastName), mutableStateOf(email), mutableStateOf(phone),
        mutableStateOf(country), mutableStateOf(address1), mutableStateOf(city), mutableStateOf(state),
        mutableStateOf(postCode), mutableStateOf(company), mutableStateOf(address2)
    )()

    companion object {
        private const val NO_VALUE = 0
    }
}
