/*
 * Renders a checkout summary as Compose UI built around a fragment. The fragment supplies colours,
 * strings, context, theme data and click handling, so each recomposition reads it again. The
 * billing and shipping cards follow the same path. First and last name are joined, the non-empty
 * contact fields are shown, and one comma-separated address line is built in which country and
 * state codes are replaced by names from the shared ApiData country list. Only when
 * fragment.isCreateAccountVisible() is true does the UI add an optional create-account row and a
 * continue button whose background comes from theme data passed to ThemeUtils.buttonBrush.
 */
package app.checkout

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.beltador.android.R
import app.beltador.android.network.ApiData
import app.beltador.android.network.models.userProfile.Billing
import app.beltador.android.network.models.userProfile.Shipping
import config.AppConfigHolder
import theme.ThemeUtils
import theme.appFontFamily
import util.NetworkUtils

/**
 * Checkout summary: billing and shipping cards, the optional create-account toggle
 * and the continue button.
 */
class CheckoutContent(
    private val billing: Billing?,
    private val shipping: Shipping?,
    private val fragment: CheckoutFragment
) {

    /**
     * As an operator, invoke lets a caller emit this UI by calling the instance like a function
     * inside a composition. It always renders the billing and shipping captured at construction,
     * and everything else is read from the fragment on each recomposition.
     */
    @Composable
    operator fun invoke() {
        // The cards have top padding but no bottom padding, so they stack inside this column with
        // the first card 16dp from the top and each later block 9dp below the one before.
        Column(modifier = Modifier.background(fragment.backgroundColor())) {
            // Background and border take the same 10dp rounded shape, so the fill and the 1dp
            // outline share their corners.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp, 16.dp, 16.dp, 0.dp)
                    .background(fragment.cardColor(), RoundedCornerShape(10.dp))
                    .border(BorderStroke(1.dp, fragment.dividerColor()), RoundedCornerShape(10.dp))
            ) {
                Column(modifier = Modifier.padding(14.dp)) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // weight(1f) gives the title all the width the icon leaves, which pushes
                        // the edit icon to the right edge of the header row.
                        Text(
                            text = fragment.getString(R.string.billing),
                            modifier = Modifier.padding(0.dp, 2.dp, 0.dp, 0.dp).weight(1f),
                            color = fragment.textColor(),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = appFontFamily()
                        )
                        // Tapping the icon only forwards to fragment.onEditBillingClick(); this
                        // composable holds no editing state of its own.
                        Image(
                            painter = painterResource(R.drawable.ic_edit_new),
                            contentDescription = "",
                            modifier = Modifier.clickable { fragment.onEditBillingClick() },
                            colorFilter = ColorFilter.tint(fragment.iconColor())
                        )
                    }
                    // The 10dp top padding separates the header row from the detail lines below
                    // it.
                    Column(modifier = Modifier.fillMaxWidth().padding(0.dp, 10.dp, 0.dp, 0.dp)) {
                        Column {
                            // With a null billing the card still draws its header and edit icon
                            // but no detail lines.
                            if (billing != null) {
                                // The name is built so that no stray space appears. For example
                                // "Ana" and "Lee" give "Ana Lee", "Ana" and "" give "Ana", "" and
                                // "Lee" give "Lee", and two empty strings give "".
                                val billingFullName = if (billing.first_name.length > 0) {
                                    var text = billing.first_name
                                    if (billing.last_name.length > 0) {
                                        text += " " + billing.last_name
                                    }
                                    text
                                } else {
                                    if (billing.last_name.length > 0) billing.last_name else ""
                                }
                                // The name line has no top padding because it is the first line.
                                // Each later field adds 3.7dp above itself, so a hidden field
                                // leaves no gap.
                                if (billingFullName.length > 0) {
                                    Text(
                                        text = billingFullName,
                                        color = fragment.billingColor(),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Normal,
                                        fontFamily = appFontFamily()
                                    )
                                }
                                if (billing.company.length > 0) {
                                    Text(
                                        text = billing.company,
                                        modifier = Modifier.padding(0.dp, 3.7.dp, 0.dp, 0.dp),
                                        color = fragment.billingColor(),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Normal,
                                        fontFamily = appFontFamily()
                                    )
                                }
                                // Email and phone appear only on the billing card; the shipping
                                // card shows name, company and address.
                                if (billing.email.length > 0) {
                                    Text(
                                        text = billing.email,
                                        modifier = Modifier.padding(0.dp, 3.7.dp, 0.dp, 0.dp),
                                        color = fragment.billingColor(),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Normal,
                                        fontFamily = appFontFamily()
                                    )
                                }
                                if (billing.phone.length > 0) {
                                    Text(
                                        text = billing.phone,
                                        modifier = Modifier.padding(0.dp, 3.7.dp, 0.dp, 0.dp),
                                        color = fragment.billingColor(),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Normal,
                                        fontFamily = appFontFamily()
                                    )
                                }

                                // The address block runs only when NetworkUtils.hasText(...)
                                // returns true for these six fields. Inside it, each field still
                                // gets its own empty check before it is appended.
                                if (NetworkUtils.hasText(billing.address_1, billing.address_2, billing.city, billing.state, billing.country, billing.postcode)) {
                                    // Only address_1 goes in without a separator, and every later
                                    // part is prefixed with ", ". The string therefore starts with
                                    // ", " exactly when address_1 is empty.
                                    var addressStr = ""
                                    if (billing.address_1.length > 0) addressStr += billing.address_1
                                    if (billing.address_2.length > 0) addressStr += ", " + billing.address_2
                                    if (billing.city.length > 0) addressStr += ", " + billing.city

                                    // When no matching country or state is found, the raw codes
                                    // stored on billing are what get shown.
                                    var countryName = billing.country
                                    var stateName = billing.state

                                    // This creates the shared ApiData instance on first use, and
                                    // the !! below depends on that assignment having just run.
                                    if (ApiData.instance == null) {
                                        ApiData.instance = ApiData()
                                    }
                                    val apiData = ApiData.instance!!
                                    // requireContext() throws IllegalStateException if the
                                    // fragment is not attached to a context when this block
                                    // composes.
                                    val context = fragment.requireContext()
                                    // The country list is fetched and filtered again on every
                                    // composition that reaches this block.
                                    val allCountries = apiData.getCountries(context)
                                    // Codes are compared without regard to case, and the first
                                    // matching country is used.
                                    val countryMatches = allCountries.filter { it.code.equals(billing.country, ignoreCase = true) }
                                    if (countryMatches.isNotEmpty()) {
                                        val resolvedCountry = countryMatches.first()
                                        countryName = resolvedCountry.name
                                        // States are searched only inside the matched country. If
                                        // the country code matches nothing, the state keeps its
                                        // raw code as well.
                                        val stateMatches = resolvedCountry.states.filter { it.code.equals(billing.state, ignoreCase = true) }
                                        if (stateMatches.isNotEmpty()) {
                                            stateName = stateMatches.first().name
                                        }
                                    }
                                    // State and country are appended according to the raw fields,
                                    // so a resolved name is shown only when its code was
                                    // non-empty.
                                    if (billing.state.length > 0) addressStr += ", " + stateName
                                    if (billing.country.length > 0) addressStr += ", " + countryName
                                    if (billing.postcode.length > 0) addressStr += ", " + billing.postcode

                                    // This removes the leading separator left when address_1 is
                                    // empty. For example, address_1 "", city "Paris" and country
                                    // "FR" resolved to "France" build ", Paris, France", which
                                    // becomes "Paris, France".
                                    if (addressStr.startsWith(", ")) {
                                        addressStr = addressStr.removePrefix(", ")
                                    }
                                    // The 2dp bottom padding on this last line applies only when
                                    // an address is shown.
                                    if (addressStr.length > 0) {
                                        Text(
                                            text = addressStr,
                                            modifier = Modifier.padding(0.dp, 3.7.dp, 0.dp, 2.dp),
                                            color = fragment.billingColor(),
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.Normal,
                                            fontFamily = appFontFamily()
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The shipping card repeats the billing card's layout, with a 9dp top gap below it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp, 9.dp, 16.dp, 0.dp)
                    .background(fragment.cardColor(), RoundedCornerShape(10.dp))
                    .border(BorderStroke(1.dp, fragment.dividerColor()), RoundedCornerShape(10.dp))
            ) {
                Column(modifier = Modifier.padding(14.dp)) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = fragment.getString(R.string.shipping),
                            modifier = Modifier.padding(0.dp, 2.dp, 0.dp, 0.dp).weight(1f),
                            color = fragment.textColor(),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = appFontFamily()
                        )
                        // Tapping this icon forwards to fragment.onEditShippingClick().
                        Image(
                            painter = painterResource(R.drawable.ic_edit_new),
                            contentDescription = "",
                            modifier = Modifier.clickable { fragment.onEditShippingClick() },
                            colorFilter = ColorFilter.tint(fragment.iconColor())
                        )
                    }
                    Column(modifier = Modifier.fillMaxWidth().padding(0.dp, 10.dp, 0.dp, 0.dp)) {
                        Column {
                            // With a null shipping the card shows only its header. Detail text
                            // here uses fragment.billingColor(), the same as the billing card.
                            if (shipping != null) {
                                // The name is joined the same way as billing: "Ana" and "Lee" give
                                // "Ana Lee", and a single non-empty part is used alone.
                                val shippingFullName = if (shipping.first_name.length > 0) {
                                    var text = shipping.first_name
                                    if (shipping.last_name.length > 0) {
                                        text += " " + shipping.last_name
                                    }
                                    text
                                } else {
                                    if (shipping.last_name.length > 0) shipping.last_name else ""
                                }
                                if (shippingFullName.length > 0) {
                                    Text(
                                        text = shippingFullName,
                                        color = fragment.billingColor(),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Normal,
                                        fontFamily = appFontFamily()
                                    )
                                }
                                if (shipping.company.length > 0) {
                                    Text(
                                        text = shipping.company,
                                        modifier = Modifier.padding(0.dp, 3.7.dp, 0.dp, 0.dp),
                                        color = fragment.billingColor(),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Normal,
                                        fontFamily = appFontFamily()
                                    )
                                }

                                // The address line is built as in the billing card, by the same
                                // resolution of codes to names and the same stripping of a leading
                                // ", ".
                                if (NetworkUtils.hasText(shipping.address_1, shipping.address_2, shipping.city, shipping.state, shipping.country, shipping.postcode)) {
                                    var addressStr = ""
                                    if (shipping.address_1.length > 0) addressStr += shipping.address_1
                                    if (shipping.address_2.length > 0) addressStr += ", " + shipping.address_2
                                    if (shipping.city.length > 0) addressStr += ", " + shipping.city

                                    // If the country or state lookup fails, the raw shipping codes
                                    // are kept.
                                    var countryName = shipping.country
                                    var stateName = shipping.state

                                    // The shared ApiData is created here if billing did not
                                    // already create it, for example when billing is null.
                                    if (ApiData.instance == null) {
                                        ApiData.instance = ApiData()
                                    }
                                    val apiData = ApiData.instance!!
                                    val context = fragment.requireContext()
                                    val allCountries = apiData.getCountries(context)
                                    // Countries are matched on code without regard to case, and
                                    // the first match wins.
                                    val countryMatches = allCountries.filter { it.code.equals(shipping.country, ignoreCase = true) }
                                    if (countryMatches.isNotEmpty()) {
                                        val resolvedCountry = countryMatches.first()
                                        countryName = resolvedCountry.name
                                        // As with billing, states are searched only inside the
                                        // matched country.
                                        val stateMatches = resolvedCountry.states.filter { it.code.equals(shipping.state, ignoreCase = true) }
                                        if (stateMatches.isNotEmpty()) {
                                            stateName = stateMatches.first().name
                                        }
                                    }
                                    if (shipping.state.length > 0) addressStr += ", " + stateName
                                    if (shipping.country.length > 0) addressStr += ", " + countryName
                                    if (shipping.postcode.length > 0) addressStr += ", " + shipping.postcode

                                    // At most one leading ", " can exist, because only the first
                                    // append can start the string with a separator.
                                    if (addressStr.startsWith(", ")) {
                                        addressStr = addressStr.removePrefix(", ")
                                    }
                                    if (addressStr.length > 0) {
                                        Text(
                                            text = addressStr,
                                            modifier = Modifier.padding(0.dp, 3.7.dp, 0.dp, 2.dp),
                                            color = fragment.billingColor(),
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.Normal,
                                            fontFamily = appFontFamily()
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Everything from here down, the continue button included, renders only while
            // fragment.isCreateAccountVisible() is true.
            if (fragment.isCreateAccountVisible()) {
                // remember keeps this MutableState across recompositions, taking its starting
                // value from createAccountState() only on first composition. Later changes to
                // createAccountState() do not reset it.
                val isChecked = remember { mutableStateOf(fragment.createAccountState()) }
                // The remembered state exists even when this check hides the row. The row itself
                // appears only when isCreateAccountChecked() is true.
                if (fragment.isCreateAccountChecked()) {
                    // clip comes before clickable, so the click indication stays inside the
                    // rounded corners. The MutableState itself is handed to onCreateAccountClick,
                    // which lets the handler change the value the radio icon reads.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp, 9.dp, 16.dp, 0.dp)
                            .background(fragment.cardColor(), RoundedCornerShape(10.dp))
                            .border(BorderStroke(1.dp, fragment.dividerColor()), RoundedCornerShape(10.dp))
                            .clip(RoundedCornerShape(10.dp))
                            .clickable { fragment.onCreateAccountClick(isChecked) },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon switches between checked and unchecked drawables according to
                        // isChecked.value, so the row redraws when that state changes.
                        Image(
                            painter = painterResource(
                                if (isChecked.value) R.drawable.ic_radio_checked_2 else R.drawable.ic_radio_unchecked
                            ),
                            contentDescription = "",
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 20.dp).size(20.dp)
                        )
                        Text(
                            text = fragment.getString(R.string.createAccount),
                            color = fragment.textColor(),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = appFontFamily()
                        )
                    }
                }

                // The first configured colour feeds the text contrast choice, and buttonTextColor
                // is null when the config has no colors list.
                val buttonTextColors = AppConfigHolder.getConfig().colors
                val buttonTextColor = buttonTextColors?.get(0)
                // ThemeUtils.contrastColor chooses the label colour from lightColor, darkColor and
                // the first configured colour.
                val continueTextStyle = TextStyle(
                    color = ThemeUtils.contrastColor(ThemeUtils.lightColor, ThemeUtils.darkColor, buttonTextColor),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = appFontFamily()
                )

                // Any null link in this safe-call chain leaves buttonStyle null. parseButtonStyle
                // is called only with a non-null app_data.
                val buttonStyle = fragment.defaultData.theme?.base_style?.button_color_object?.app_data?.let {
                    AppConfigHolder.parseButtonStyle(it)
                }
                var buttonColor: Color? = null
                // android.graphics.Color.parseColor throws IllegalArgumentException for a string
                // it cannot parse, such as a colour name it does not know. When button_color is
                // missing or unparsable, buttonColor stays null.
                fragment.defaultData.theme?.base_style?.button_color?.let {
                    // parseColor returns an ARGB Int, which Color(Int) wraps.
                    // runCatching(...).getOrNull() turns a parse failure into null instead of
                    // letting it escape the composable.
                    buttonColor = runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull()
                }
                // ThemeUtils.buttonBrush receives both inputs, and either one may be null.
                val buttonBrush = ThemeUtils.buttonBrush(buttonStyle, buttonColor)

                // The click passes the constructor's billing and shipping, each possibly null,
                // straight to fragment.onContinueClick. The 6dp shape gives the button its own
                // corner radius, separate from the 10dp cards.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 20.dp)
                        .fillMaxWidth()
                        .background(buttonBrush, RoundedCornerShape(6.dp))
                        .clickable { fragment.onContinueClick(billing, shipping) }
                        .clip(RoundedCornerShape(6.dp))
                ) {
                    // The label is centred, and its 12.3dp padding sets the button's height. The
                    // explicit fontSize of 16sp takes precedence over the 14sp in
                    // continueTextStyle, so the label renders at 16sp.
                    Text(
                        text = fragment.getString(R.string.continue_),
                        modifier = Modifier.align(Alignment.Center).padding(12.3.dp),
                        fontSize = 16.sp,
                        style = continueTextStyle
                    )
                }
            }
        }
    }
}
