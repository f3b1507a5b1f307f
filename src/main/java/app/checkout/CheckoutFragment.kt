package app.checkout

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.beltador.android.network.ApiData
import app.beltador.android.network.models.userProfile.Billing
import app.beltador.android.network.models.userProfile.Shipping
import app.beltador.android.ui.activities.HomeActivity
import app.beltador.android.network.Resource
import app.viewmodel.CheckoutAddressViewModel
import app.viewmodel.ProfileViewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import base.RemoteDataSource
import api.ApiInterface
import repository.ApiHolder
import theme.CartModule

/** The checkout's review screen: the billing and shipping addresses, each editable, the default-address toggle and continue. */
open class CheckoutFragment : Fragment() {
    val viewModel: CheckoutAddressViewModel by viewModels()

    val fromCartScreen get() = arguments?.getBoolean("from_cart_screen", true) ?: true
    val updateProfileInCheckout get() = arguments?.getBoolean("update_profile_in_checkout") ?: false
    var radioDefaultSelection = false
    private var billing: Billing? = null
    private var shipping: Shipping? = null

    /** A shipping address is there to use. */
    val useShipping get() = shipping != null

    val defaultData by lazy { ApiData.getDefaultData(requireContext()) }

    private val isLoggedIn get() = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getBoolean("isLoggedIn", false)

    /** The shop's countries, which the addresses and the billing form name their countries and states from. */
    private val countries: ProfileViewModel by viewModels {
        viewModelFactory { initializer { ProfileViewModel(ApiHolder(RemoteDataSource().buildApi(ApiInterface::class.java))) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        radioDefaultSelection = arguments?.getBoolean("radio_default_selection") ?: false
        val addresses = addresses(requireContext(), radioDefaultSelection)
        billing = addresses.first
        shipping = addresses.second
        return ComposeView(requireContext())
    }

    /** The countries are stored first (all of them, and the billing form's list), then the review draws. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        countries.countries.observe(viewLifecycleOwner) { result ->
            ApiDataListObserver(this).onChanged(result)
            (result as? Resource.Success)?.let { ApiData.saveBillingCountries(requireContext(), it.data) }
            (view as ComposeView).setContent { CheckoutContent(billing, shipping, this@CheckoutFragment)() }
        }
        if (countries.countries.value == null) countries.getCountryData(defaultData.api_version_info?.api_ams_wc_get_countries?.apiUrl)
    }

    /** Opens the next step; one opened without arguments (shipping) gets this review's, buy now's product with them. */
    fun replaceFragment(fragment: Fragment) =
        (requireActivity() as HomeActivity).loadFragment(fragment.apply { if (arguments == null) arguments = this@CheckoutFragment.arguments }, true)

    fun onEditBillingClick() = OpenEditAddressFragment(this)()

    fun onEditShippingClick() = OpenAddressFormFragment(this)()

    fun onCreateAccountClick(state: MutableState<Boolean>) = ToggleDefaultSelection(this, state)()

    fun onContinueClick(billing: Billing?, shipping: Shipping?) = ValidateAddressFields(billing, shipping, this)()

    /** The section with continue is always shown; its default-address toggle only to a signed-in user, whose profile it updates. */
    fun isCreateAccountVisible() = true

    fun isCreateAccountChecked() = isLoggedIn

    fun createAccountState() = radioDefaultSelection

    fun backgroundColor() = Color(CartModule.themedColor(CartModule.bg, CartModule.surface()))
    fun cardColor() = Color(CartModule.themedColor(CartModule.cardBG, CartModule.accent()))
    fun dividerColor() = Color(CartModule.themedColor(CartModule.strokeColor, CartModule.strokeVariantColor))
    fun textColor() = Color(CartModule.themedColor(CartModule.lightTextColor, CartModule.darkLabel))
    fun iconColor() = Color(CartModule.themedColor(CartModule.lightIconColor, CartModule.darkIconColor))
    fun billingColor() = Color(CartModule.themedColor(CartModule.lightIconColor, CartModule.mutedLight))
}

/**
 * The addresses the review shows: the signed-in profile's when they are the default or none is saved on this device,
 * else the ones saved on this device.
 */
fun addresses(context: Context, radioDefaultSelection: Boolean): Pair<Billing?, Shipping?> {
    val signedIn = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getBoolean("isLoggedIn", false)
    val profile = if (signedIn) ApiData.getUserProfileData(context) else null
    val local = ApiData.getLocalBillingData(context)
    val localShipping = ApiData.getLocalShippingData(context)
    return Pair(
        if (radioDefaultSelection || local == null) profile?.billing ?: local else local,
        if (radioDefaultSelection || localShipping == null) profile?.shipping ?: localShipping else localShipping
    )
}
