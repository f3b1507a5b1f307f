/*
 * Holds the billing and shipping address state of a checkout form and saves addresses through a
 * CheckoutRepository. Callers fill it with setters or public fields. Each getter reads either the
 * user profile or the standalone billing and shipping objects, as useUserProfile picks, and turns
 * null into an empty string. The country name getters cache the matched country's states, and the
 * state name getters need that cache to turn a state code into a name, so call order matters.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.CheckoutRepository
import base.ApiUtils.Companion.safeApiCall
import kotlinx.coroutines.launch
import app.beltador.android.network.models.countries.CountryDataItem
import app.beltador.android.network.models.countries.State
import app.beltador.android.network.models.userProfile.Billing
import app.beltador.android.network.models.userProfile.Shipping
import app.beltador.android.network.models.userProfile.UserProfileData

/**
 * With the no-arg constructor, repository stays null, so saveAddress can only work when the
 * secondary constructor was used.
 */
class CheckoutAddressViewModel() : ViewModel() {
    private var repository: CheckoutRepository? = null

    constructor(repository: CheckoutRepository) : this() {
        this.repository = repository
    }

    /** Saves the addresses in [requestData] to the profile; the answer, a Resource, arrives in [saveResult]. */
    fun saveAddress(url: String, token: String, requestData: HashMap<String, Any?>) {
        // Runs on viewModelScope, so the request is cancelled once the ViewModel is cleared.
        viewModelScope.launch {
            // The unchecked cast checks nothing at runtime, so entries holding null reach the
            // repository as they are. repository!! throws if no repository was passed in.
            @Suppress("UNCHECKED_CAST")
            saveResult.value = safeApiCall { repository!!.saveAddress(url, token, requestData as Map<String, Any>) }
        }
    }

    /** The address the billing form starts from when no profile is used: the billing. */
    var addressData: Billing?
        get() = billing
        set(value) { billing = value }

    /**
     * Call this before getBillingState, because only the country lookup fills billingStates;
     * otherwise the state getter returns the raw state code.
     */
    fun getBillingCountry() = getBillingCountryName()

    fun getBillingState() = getBillingStateName()
    /**
     * Chooses the source for every getter: true reads userProfile.billing and
     * userProfile.shipping, false reads billing and shipping. A null source gives empty strings.
     */
    @JvmField
    var useUserProfile: Boolean = false
    @JvmField
    var userProfile: UserProfileData? = null
    @JvmField
    var billing: Billing? = null
    @JvmField
    var shipping: Shipping? = null

    val loadingState = MutableLiveData<Boolean>()
    val saveResult = MutableLiveData<Any?>()
    val validationState = MutableLiveData<Boolean>()
    val submitState = MutableLiveData<Boolean>()
    val updateEvent = MutableLiveData<Boolean>()
    val errorEvent = MutableLiveData<Boolean>()

    /**
     * Must be set before the country name getters run. With an empty list they return an empty
     * string and load no states.
     */
    @JvmField
    var countries = ArrayList<CountryDataItem>()
    /**
     * Filled only by getBillingCountryName and never cleared, so it keeps the last matched
     * country's states until another match that has a state code replaces them.
     */
    var billingStates = ArrayList<State>()
    var shippingStates = ArrayList<State>()

    fun setBilling(billing: Billing?) {
        this.billing = billing
    }

    fun setShipping(shipping: Shipping?) {
        this.shipping = shipping
    }

    /**
     * Switching the source leaves billingStates and shippingStates as they are. Call the country
     * name getters again to reload them.
     */
    fun setUseUserProfile(useUserProfile: Boolean) {
        this.useUserProfile = useUserProfile
    }

    fun setCountries(countries: ArrayList<CountryDataItem>) {
        this.countries = countries
    }

    fun setUserProfile(userProfile: UserProfileData?) {
        this.userProfile = userProfile
    }

    // Billing getters
    fun getBillingFirstName(): String =
        if (useUserProfile) userProfile?.billing?.first_name ?: ""
        else billing?.first_name ?: ""

    fun getBillingLastName(): String =
        if (useUserProfile) userProfile?.billing?.last_name ?: ""
        else billing?.last_name ?: ""

    fun getBillingAddress1(): String =
        if (useUserProfile) userProfile?.billing?.address_1 ?: ""
        else billing?.address_1 ?: ""

    fun getBillingAddress2(): String =
        if (useUserProfile) userProfile?.billing?.address_2 ?: ""
        else billing?.address_2 ?: ""

    fun getBillingCompany(): String =
        if (useUserProfile) userProfile?.billing?.company ?: ""
        else billing?.company ?: ""

    // Also loads the billing states of the matched country when a state is set
    fun getBillingCountryName(): String {
        val countryCode = if (useUserProfile) userProfile?.billing?.country ?: "" else billing?.country ?: ""
        val stateCode = if (useUserProfile) userProfile?.billing?.state ?: "" else billing?.state ?: ""
        // Codes match ignoring case and the first match wins. For example, code "de" against an
        // entry "DE" named Germany returns Germany, and no match returns an empty string.
        return countries.filter { it.code.equals(countryCode, ignoreCase = true) }.let {
            // States are loaded only when the address has a state code, so an address without a
            // state leaves billingStates unchanged.
            if (it.isNotEmpty()) it.first().also { country -> if (stateCode.isNotEmpty()) billingStates = country.states }.name else ""
        }
    }

    fun getBillingEmail(): String =
        if (useUserProfile) userProfile?.billing?.email ?: ""
        else billing?.email ?: ""

    fun getBillingPhone(): String =
        if (useUserProfile) userProfile?.billing?.phone ?: ""
        else billing?.phone ?: ""

    fun getBillingPostcode(): String =
        if (useUserProfile) userProfile?.billing?.postcode ?: ""
        else billing?.postcode ?: ""

    fun getBillingStateName(): String {
        val stateCode = if (useUserProfile) userProfile?.billing?.state ?: "" else billing?.state ?: ""
        // Falls back to the raw code: "BE" returns Berlin when billingStates holds code "be" named
        // Berlin, and returns "BE" when the list is empty or nothing matches.
        return if (billingStates.isNotEmpty()) {
            billingStates.filter { it.code.equals(stateCode, ignoreCase = true) }
                .let { if (it.isNotEmpty()) it.first().name else stateCode }
        } else stateCode
    }

    fun getBillingCity(): String =
        if (useUserProfile) userProfile?.billing?.city ?: ""
        else billing?.city ?: ""

    // Shipping getters
    fun getShippingFirstName(): String =
        if (useUserProfile) userProfile?.shipping?.first_name ?: ""
        else shipping?.first_name ?: ""

    fun getShippingLastName(): String =
        if (useUserProfile) userProfile?.shipping?.last_name ?: ""
        else shipping?.last_name ?: ""

    fun getShippingAddress1(): String =
        if (useUserProfile) userProfile?.shipping?.address_1 ?: ""
        else shipping?.address_1 ?: ""

    fun getShippingAddress2(): String =
        if (useUserProfile) userProfile?.shipping?.address_2 ?: ""
        else shipping?.address_2 ?: ""

    fun getShippingCompany(): String =
        if (useUserProfile) userProfile?.shipping?.company ?: ""
        else shipping?.company ?: ""

    // Also loads the shipping states of the matched country when a state is set
    fun getShippingCountryName(): String {
        // Mirrors getBillingCountryName for shipping and fills shippingStates, so call it before
        // getShippingStateName.
        val countryCode = if (useUserProfile) userProfile?.shipping?.country ?: "" else shipping?.country ?: ""
        val stateCode = if (useUserProfile) userProfile?.shipping?.state ?: "" else shipping?.state ?: ""
        return countries.filter { it.code.equals(countryCode, ignoreCase = true) }.let {
            if (it.isNotEmpty()) it.first().also { country -> if (stateCode.isNotEmpty()) shippingStates = country.states }.name else ""
        }
    }

    fun getShippingStateName(): String {
        val stateCode = if (useUserProfile) userProfile?.shipping?.state ?: "" else shipping?.state ?: ""
        // Same fallback as getBillingStateName: the raw code is returned when shippingStates is
        // empty or holds no matching code.
        return if (shippingStates.isNotEmpty()) {
            shippingStates.filter { it.code.equals(stateCode, ignoreCase = true) }
                .let { if (it.isNotEmpty()) it.first().name else stateCode }
        } else stateCode
    }

    fun getShippingCity(): String =
        if (useUserProfile) userProfile?.shipping?.city ?: ""
        else shipping?.city ?: ""

    fun getShippingPostcode(): String =
        if (useUserProfile) userProfile?.shipping?.postcode ?: ""
        else shipping?.postcode ?: ""
}
