/*
 * Validates a billing form held in Compose states, turns country and state names into codes, and
 * hands the resulting Billing to the fragment. Checks run in a fixed order, and the first failure
 * shows a short toast and stops, so the user sees one message at a time. Names are resolved first
 * against the ApiData billing countries, then against the fragment's main country list once
 * settings are loaded. The ship-to-destination setting updates flags on the shared ApiData
 * instance before the fragment saves the address or updates the profile.
 */
package app.checkout

import android.content.Context
import android.util.Patterns
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.beltador.android.R
import app.beltador.android.network.ApiData
import app.beltador.android.network.models.countries.CountryDataItem
import app.beltador.android.network.models.userProfile.Billing

/**
 * Each state is read only when invoke runs, so the form can keep changing until submission;
 * company and address2 are optional and are never checked.
 */
class ValidateBillingForm (
    private val firstName: MutableState<String>,
    private val fragment: BillingDetailsFragment,
    private val lastName: MutableState<String>,
    private val email: MutableState<String>,
    private val phone: MutableState<String>,
    private val country: MutableState<String>,
    private val address: MutableState<String>,
    private val city: MutableState<String>,
    private val state: MutableState<String>,
    private val zipCode: MutableState<String>,
    private val company: MutableState<String>,
    private val address2: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Emptiness checks use the raw, untrimmed value, so a value made only of spaces counts as
        // filled here and is trimmed to empty later.
        if (firstName.value.isEmpty()) {
            val errorMessage = fragment.getString(R.string.first_name)
            Toast.makeText(fragment.requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
            return
        }
        if (lastName.value.isEmpty()) {
            val errorMessage = fragment.getString(R.string.last_name)
            Toast.makeText(fragment.requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
            return
        }
        if (email.value.isEmpty()) {
            val errorMessage = fragment.getString(R.string.email_empty)
            Toast.makeText(fragment.requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
            return
        }
        // The platform email pattern must match the whole untrimmed text, so leading or trailing
        // spaces make this check fail.
        if (!Patterns.EMAIL_ADDRESS.matcher(email.value).matches()) {
            val errorMessage = fragment.getString(R.string._valid_email)
            Toast.makeText(fragment.requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
            return
        }
        if (phone.value.isEmpty()) {
            val errorMessage = fragment.getString(R.string.enter_phonenumber)
            Toast.makeText(fragment.requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
            return
        }
        // Accepts lengths 6 through 14 inclusive, counted on the raw string with any spaces or
        // symbols: "12345" (5) fails, "123456" (6) passes, and a 15-character entry fails.
        if (phone.value.length < 6 || phone.value.length > 14) {
            val errorMessage = fragment.getString(R.string.valid_phone_number)
            Toast.makeText(fragment.requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
            return
        }

        if (country.value.isEmpty()) {
            val errorMessage = fragment.getString(R.string.billing_country)
            Toast.makeText(fragment.requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
            return
        }
        if (address.value.isEmpty()) {
            val errorMessage = fragment.getString(R.string.billing_address)
            Toast.makeText(fragment.requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
            return
        }
        if (city.value.isEmpty()) {
            val errorMessage = fragment.getString(R.string.blilling_city)
            Toast.makeText(fragment.requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
            return
        }
        if (state.value.isEmpty()) {
            val errorMessage = fragment.getString(R.string.billing_state)
            Toast.makeText(fragment.requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
            return
        }
        if (zipCode.value.isEmpty()) {
            val errorMessage = fragment.getString(R.string.billing_zipcode)
            Toast.makeText(fragment.requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
            return
        }

        // If no lookup below matches, the user's trimmed text is kept and sent as typed.
        var newCountry = country.value.trim()
        var newState = state.value.trim()
        val matchedCountries: MutableList<CountryDataItem> = ArrayList()
        // ApiData is a lazily created shared instance, and every access below repeats this null
        // check before using it.
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        val billingCountries = ApiData.instance!!.getBillingCountries(fragment.requireContext())
        // Country names are compared ignoring case but against the untrimmed input, so trailing
        // spaces prevent a match; among duplicate names the first listed wins.
        billingCountries.filterTo(matchedCountries) { it.name.equals(country.value, ignoreCase = true) }
        if (matchedCountries.isNotEmpty()) {
            val countryStatesList = matchedCountries.first().states
            newCountry = matchedCountries.first().code
            // States are searched only within the first matched country, again against the
            // untrimmed state text; a match replaces newState with that state's code.
            val matchedStates = countryStatesList.filterTo(mutableListOf()) {
                it.name.equals(state.value, ignoreCase = true)
            }
            if (matchedStates.isNotEmpty()) {
                newState = matchedStates.first().code
            }
        }

        val newFirstName = firstName.value.trim()
        val newLastName = lastName.value.trim()
        val newBusinessName = company.value.trim()
        val newEmail = email.value.trim()
        val newPhone = phone.value.trim()
        val newAddress1 = address.value.trim()
        val newAddress2 = address2.value.trim()
        val newBillingCity = city.value.trim()
        val newBillingZIPCode = zipCode.value.trim()


        // When settings are not loaded, nothing happens after validation: no Billing is built, no
        // flags change and the fragment is not called.
        if (fragment.settingsData != null) {
            // This lookup compares names with newCountry, which may already be a code from the
            // first lookup, so it matches only a country whose name equals that text; otherwise
            // the earlier result stands.
            if (fragment.mainCountriesList.filter { it -> it.name.equals(newCountry, ignoreCase = true) }.toList()
                    .isNotEmpty()
            ) {
                val selectedCountry = fragment.mainCountriesList.filter { it -> it.name.equals(newCountry, ignoreCase = true) }.toList().first()
                newCountry = selectedCountry.code
                val selectedCountryStates =
                    selectedCountry.states
                val matchedStates =
                    selectedCountryStates.filterTo(mutableListOf()) {
                        it.name.equals(newState, ignoreCase = true)
                    }
                if (matchedStates.isNotEmpty()) {
                    newState = matchedStates.first().code
                }
            }

            // Arguments go by position as address1, address2, city, company, country, email, first
            // name, last name, phone, zip code, state, so any reordering of the Billing
            // constructor changes which field gets which value.
            val billing = Billing(
                newAddress1,
                newAddress2,
                newBillingCity,
                newBusinessName,
                newCountry,
                newEmail,
                newFirstName,
                newLastName,
                newPhone,
                newBillingZIPCode,
                newState
            )
            // The ship-to-destination setting is found by its id; if it is absent, the ApiData
            // flags keep their current values.
            val shipTo = fragment.settingsData!!.filter { it.id == "woocommerce_ship_to_destination" }.toList()
            if (shipTo.isNotEmpty()) {
                try {
                    val destination = shipTo.first().value.toString()
                    // "shipping" clears shipToBilling (enabled is its second name); "billing" and any other
                    // value set it.
                    if (destination.equals("shipping", ignoreCase = true)) {
                        if (ApiData.instance == null) {
                            ApiData.instance = ApiData()
                        }
                        ApiData.instance!!.enabled = false
                    } else if (destination.equals("billing", ignoreCase = true)) {
                        if (ApiData.instance == null) {
                            ApiData.instance = ApiData()
                        }
                        ApiData.instance!!.enabled = true
                    } else {
                        if (ApiData.instance == null) {
                            ApiData.instance = ApiData()
                        }
                        ApiData.instance!!.shipToBilling = true
                    }
                } catch (e: Exception) {
                    // A failure while reading the destination is treated like an unknown value and
                    // sets shipToBilling.
                    e.printStackTrace()

                    if (ApiData.instance == null) {
                        ApiData.instance = ApiData()
                    }
                    ApiData.instance!!.shipToBilling = true
                }
            }
            // Outside the cart flow the profile is always updated; inside it, the login flag and
            // the default-selection radio choose between updating the profile and saving the
            // address and navigating.
            if (fragment.fromCartScreen) {
                // Login state is read from private shared preferences with a default of false, so
                // a missing key is treated as not logged in.
                if (fragment.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getBoolean("isLoggedIn", false)) {
                    // This flag is the one ToggleBooleanState flips; when it is true, a logged-in
                    // user's profile is updated rather than only saving the address.
                    if (fragment.radioDefaultSelection) {
                        fragment.updateUserProfile(billing, newFirstName, newLastName, newBusinessName, newCountry, newAddress1, newAddress2, newBillingCity, newState, newBillingZIPCode)
                    } else {
                        fragment.saveAddressAndNavigate(
                            billing,
                            newFirstName,
                            newLastName,
                            newBusinessName,
                            newCountry,
                            newAddress1,
                            newAddress2,
                            newBillingCity,
                            newState,
                            newBillingZIPCode
                        )
                    }
                } else {// not logged in user case
                    // Users who are not logged in always take this path, whatever the radio
                    // selection.
                    fragment.saveAddressAndNavigate(
                        billing,
                        newFirstName,
                        newLastName,
                        newBusinessName,
                        newCountry,
                        newAddress1,
                        newAddress2,
                        newBillingCity,
                        newState,
                        newBillingZIPCode
                    )
                }
            } else {
                // Reached when the form was not opened from the cart; it receives the same trimmed
                // values and Billing as the cart paths.
                fragment.updateUserProfile(billing, newFirstName, newLastName, newBusinessName, newCountry, newAddress1, newAddress2, newBillingCity, newState, newBillingZIPCode)
            }
        }

    }
}
