/*
 * Renders a vertically scrolling billing-address form in Jetpack Compose and hands the entered
 * values to the fragment's save method. On every composition, Content reads a login flag from
 * shared preferences and loads the profile, country list and saved address into the fragment's
 * view model. Each field's text lives in a remembered state that is seeded once from a view model
 * getter. Country and state become read-only dropdowns when ApiData supplies options, and
 * free-text fields when it does not. The continue button passes all eleven current values to
 * fragment.saveBillingAddress.
 */
package app.checkout

import android.graphics.Color
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import app.beltador.android.network.ApiData
import app.beltador.android.R
import app.config.AppConfigHolder
import app.theme.AppFonts
import app.theme.AppTheme
import theme.ConfigProvider as ThemeConfig

/**
 * Draws the billing address form for the given BillingDetailsFragment, taking every colour, string
 * and the save action from it.
 */
class CountrySelectionScreen(private val fragment: BillingDetailsFragment) {
    /** The host hands its background colour too; the form takes its colours from the host. */
    constructor(fragment: BillingDetailsFragment, themeColor: Long) : this(fragment)

    /**
     * Content reads its field states inside the Column lambda, which is inline, so any change to
     * those states recomposes the whole function. A single typed character re-runs the
     * shared-preference read, the ApiData loads and the country-name list build below, not just
     * the TextField that changed.
     */
    @androidx.compose.runtime.Composable
    fun Content() {
        // The scroll state is remembered, so the scroll position survives recompositions. The
        // background colour is re-read from the fragment each time.
        Column(
            modifier = Modifier
                .background(fragment.screenBackgroundColor)
                .verticalScroll(rememberScrollState())
        ) {
            // requireContext is called again for each ApiData call below rather than reusing this
            // value, but both read the same fragment's context.
            val context = fragment.requireContext()
            // The preferences file is private to the app. The only key read here is "isLoggedIn".
            val sharedPreferences = context.getSharedPreferences("CMS_SHARED_PREFERENCES", android.content.Context.MODE_PRIVATE)
            // A missing key gives false, so a fresh install is treated as logged out.
            val isLoggedIn = sharedPreferences.getBoolean("isLoggedIn", false)

            // The login flag is stored before the profile, countries and address data are
            // assigned. All four are set before the remembered field states further down call the
            // view model getters on first composition.
            fragment.getViewModel().useUserProfile = isLoggedIn
            // ApiData.instance is created on demand before each group of ApiData calls. Moving any
            // of these calls above its check would run it while the instance may still be null.
            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            // The profile is loaded from ApiData with the fragment's context and replaces whatever
            // the view model held.
            fragment.getViewModel().userProfile = ApiData.getUserProfileData(fragment.requireContext())
            // The view model's country list comes from the fragment. It is separate from the
            // billing countries that fill the dropdown below.
            fragment.getViewModel().countries = fragment.mainCountriesList
            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            // The saved address data is reloaded and reassigned on every composition, like the
            // profile above.
            fragment.getViewModel().addressData = ApiData.getAddressData(fragment.requireContext())

            // remember runs its initialiser only on first composition, so each field takes its
            // starting text from the view model once. After that, typed text is kept and later
            // changes to the getters' results are not shown. The same holds for every field state
            // down to billingCompany.
            var billingFirstName by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(fragment.getViewModel().getBillingFirstName()) }
            var billingLastName by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(fragment.getViewModel().getBillingLastName()) }
            var billingCity by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(fragment.getViewModel().getBillingCity()) }
            var billingAddress2 by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(fragment.getViewModel().getBillingAddress2()) }
            var billingPostcode by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(fragment.getViewModel().getBillingPostcode()) }
            // Country is held as a MutableState object, not only through a delegate, because the
            // object itself is passed to DropdownItemsContent. The billingCountry delegate reads
            // and writes that same state, so a change made through either path reaches the field
            // and the save call.
            val billingCountryState = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(fragment.getViewModel().getBillingCountry()) }
            var billingCountry by billingCountryState
            // The state object is needed because DigitsOnlyStateSetter receives the state, not a
            // lambda that writes to it.
            val billingPhoneNumState = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(fragment.getViewModel().getBillingPhone()) }
            var billingPhoneNum by billingPhoneNumState
            var billingEmail by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(fragment.getViewModel().getBillingEmail()) }
            var billingAddress1 by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(fragment.getViewModel().getBillingAddress1()) }
            // This state object is passed to both DropdownItemsContent and DropdownOptionsContent,
            // so the country menu's item builder and the state menu's item builder both have write
            // access to the chosen state.
            val billingStateState = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(fragment.getViewModel().getBillingState()) }
            var billingState by billingStateState
            var billingCompany by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(fragment.getViewModel().getBillingCompany()) }
            // Starts closed on first composition. DropdownCloser and DropdownItemsContent both
            // receive this state object, and the tap overlay sets it to true.
            val countryDropdownExpandedState = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(false) }
            var countryDropdownExpanded by countryDropdownExpandedState

            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            // Built fresh on each composition from getBillingCountries, keeping the list's order.
            // If ApiData returns no countries, the list stays empty and the country field falls
            // back to free text.
            var countryNames = ArrayList<String>()
            var billingCountriesList = ApiData.getBillingCountries(fragment.requireContext())
            for (item in billingCountriesList) {
                countryNames.add(item.name)
            }

            // Same pattern as the country menu's flag: it is set by the state field's overlay and
            // passed to PopupCloser and DropdownOptionsContent.
            val stateDropdownExpandedState = remember { mutableStateOf(false) }
            var stateDropdownExpanded by stateDropdownExpandedState
            // The list is remembered, but its value is replaced below whenever the current country
            // matches a billing country. If nothing matches, the previous list stays in place.
            val stateNames = remember { mutableStateOf(ArrayList<String>()) }

            // The state list follows the currently selected country
            val selectedCountries = billingCountriesList.filter { it.name == billingCountry }
            // The match is exact and case-sensitive on the name. With duplicate names, the first
            // entry wins. If billingCountry matches nothing (for example typed text or an empty
            // value), stateNames keeps whatever it last held. If the match has an empty states
            // list, stateNames becomes empty and the state field below turns into free text.
            if (selectedCountries.isNotEmpty()) {
                // Example: if the chosen country's states are named A, B and C, stateNames becomes
                // [A, B, C]. The next recomposition then shows the state dropdown with those three
                // options.
                stateNames.value = selectedCountries.first().states.map { it.name } as ArrayList<String>
            }

            // Measured size of the dropdown text field, used to size the dropdown menu
            val textFieldSizeState = remember { mutableStateOf(Size.Zero) }
            // Size.Zero until a dropdown field reports its size, so a menu opened before the first
            // layout would have zero width. Both the country and state fields write to this one
            // state, and both menus read it.
            val textFieldSize by textFieldSizeState

            // The first row has a larger top gap than the 10dp used between the other rows. Each
            // row puts its background behind a full-width field.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 19.7.dp, end = 16.dp, bottom = 0.dp)
                    .background(fragment.rowBackgroundColor)
            ) {
                // The background and both indicator lines are transparent, so the only visible
                // outline is the 1dp border with 5dp rounded corners. Every text field in the form
                // uses this same styling and a fixed 52dp height.
                TextField(
                    value = billingFirstName,
                    onValueChange = { billingFirstName = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(BorderStroke(1.dp, fragment.borderColor), RoundedCornerShape(5.dp))
                        .height(52.dp),
                    textStyle = TextStyle(
                        color = fragment.textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.secondary()
                    ),
                    label = { FirstNameLabel(fragment)() },
                    placeholder = { Text(text = "First name") },
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = ComposeColor.Transparent,
                        cursorColor = fragment.cursorColor,
                        focusedIndicatorColor = ComposeColor.Transparent,
                        unfocusedIndicatorColor = ComposeColor.Transparent,
                        placeholderColor = fragment.placeholderColor
                    )
                )
            }

            // Last name row, laid out like the first-name row with a 10dp top gap.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 0.dp)
                    .background(fragment.rowBackgroundColor)
            ) {
                TextField(
                    value = billingLastName,
                    onValueChange = { billingLastName = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(BorderStroke(1.dp, fragment.borderColor), RoundedCornerShape(5.dp))
                        .height(52.dp),
                    textStyle = TextStyle(
                        color = fragment.textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.secondary()
                    ),
                    label = { LastNameLabel(fragment)() },
                    placeholder = { Text(text = "Last name") },
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = ComposeColor.Transparent,
                        cursorColor = fragment.cursorColor,
                        focusedIndicatorColor = ComposeColor.Transparent,
                        unfocusedIndicatorColor = ComposeColor.Transparent,
                        placeholderColor = fragment.placeholderColor
                    )
                )
            }

            // City row. It is the last field before the first dashed divider.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 0.dp)
                    .background(fragment.rowBackgroundColor)
            ) {
                TextField(
                    value = billingCity,
                    onValueChange = { billingCity = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(BorderStroke(1.dp, fragment.borderColor), RoundedCornerShape(5.dp))
                        .height(52.dp),
                    textStyle = TextStyle(
                        color = fragment.textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.secondary()
                    ),
                    label = { CityFieldContent(fragment)() },
                    placeholder = { Text(text = "City") },
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = ComposeColor.Transparent,
                        cursorColor = fragment.cursorColor,
                        focusedIndicatorColor = ComposeColor.Transparent,
                        unfocusedIndicatorColor = ComposeColor.Transparent,
                        placeholderColor = fragment.placeholderColor
                    )
                )
            }

            // This is a dashed rule between groups of fields. With 19dp of padding above and below,
            // it takes 39dp in the column.
            Canvas(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 19.dp)
                    .fillMaxWidth()
                    .height(1.dp)
            ) {
                // The Canvas draw lambda's DrawScope is passed on as this, so DashedDividerDraw
                // draws within the 1dp-high, full-width area.
                DashedDividerDraw(fragment)(this)
            }

            // The top padding is 0 because the divider above already adds 19dp below itself.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                    .background(fragment.rowBackgroundColor)
            ) {
                TextField(
                    value = billingAddress2,
                    onValueChange = { billingAddress2 = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(BorderStroke(1.dp, fragment.borderColor), RoundedCornerShape(5.dp))
                        .height(52.dp),
                    textStyle = TextStyle(
                        color = fragment.textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.secondary()
                    ),
                    label = { AddressLine2FieldContent(fragment)() },
                    placeholder = { Text(text = "Address line 2") },
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = ComposeColor.Transparent,
                        cursorColor = fragment.cursorColor,
                        focusedIndicatorColor = ComposeColor.Transparent,
                        unfocusedIndicatorColor = ComposeColor.Transparent,
                        placeholderColor = fragment.placeholderColor
                    )
                )
            }

            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 0.dp)
                    .background(fragment.rowBackgroundColor)
            ) {
                // The Number keyboard type only changes which soft keyboard appears. onValueChange
                // stores the text exactly as given, unlike the phone field, which goes through
                // DigitsOnlyStateSetter.
                TextField(
                    value = billingPostcode,
                    onValueChange = { billingPostcode = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(BorderStroke(1.dp, fragment.borderColor), RoundedCornerShape(5.dp))
                        .height(52.dp),
                    textStyle = TextStyle(
                        color = fragment.textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.secondary()
                    ),
                    label = { ZipCodeFieldContent(fragment)() },
                    placeholder = { Text(text = "Postcode") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = ComposeColor.Transparent,
                        cursorColor = fragment.cursorColor,
                        focusedIndicatorColor = ComposeColor.Transparent,
                        unfocusedIndicatorColor = ComposeColor.Transparent,
                        placeholderColor = fragment.placeholderColor
                    )
                )
            }

            // The second divider has the same 39dp footprint as the first, but is drawn by
            // DashedLineCanvas instead of DashedDividerDraw.
            Canvas(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 19.dp)
                    .fillMaxWidth()
                    .height(1.dp)
            ) {
                DashedLineCanvas(fragment)(this)
            }

            // A Box, not a Row, so the invisible tap overlay and the dropdown menu can sit on top
            // of the country field.
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                    .background(fragment.rowBackgroundColor)
            ) {
                // With no billing countries from ApiData, the user types the country name. That
                // text still decides the state options through the exact-name match above.
                if (countryNames.isEmpty()) {
                    TextField(
                        value = billingCountry,
                        onValueChange = { billingCountry = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(BorderStroke(1.dp, fragment.borderColor), RoundedCornerShape(5.dp))
                            .height(52.dp),
                        textStyle = TextStyle(
                            color = fragment.textColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = AppFonts.secondary()
                        ),
                        label = { CountryFieldContent(fragment)() },
                        placeholder = { Text(text = "Country") },
                        singleLine = true,
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = ComposeColor.Transparent,
                            cursorColor = fragment.cursorColor,
                            focusedIndicatorColor = ComposeColor.Transparent,
                            unfocusedIndicatorColor = ComposeColor.Transparent,
                            placeholderColor = fragment.placeholderColor
                        )
                    )
                } else {
                    // readOnly keeps the keyboard from editing the value, so the country changes
                    // only through DropdownItemsContent writing billingCountryState.
                    // onGloballyPositioned passes the laid-out size to LayoutSizeTracker along
                    // with textFieldSizeState, which sets the menu width.
                    TextField(
                        value = billingCountry,
                        onValueChange = { billingCountry = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(BorderStroke(1.dp, fragment.borderColor), RoundedCornerShape(5.dp))
                            .onGloballyPositioned(LayoutSizeTracker(textFieldSizeState))
                            .height(52.dp),
                        readOnly = true,
                        textStyle = TextStyle(
                            color = fragment.textColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = AppFonts.secondary()
                        ),
                        label = { CountryLabelContent(fragment)() },
                        placeholder = { Text(text = "Country") },
                        trailingIcon = {
                            Icon(
                                imageVector = Icons.Filled.ArrowDropDown,
                                contentDescription = null,
                                tint = fragment.textColor
                            )
                        },
                        singleLine = true,
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = ComposeColor.Transparent,
                            cursorColor = fragment.cursorColor,
                            focusedIndicatorColor = ComposeColor.Transparent,
                            unfocusedIndicatorColor = ComposeColor.Transparent,
                            placeholderColor = fragment.placeholderColor
                        )
                    )
                    // Invisible overlay that opens the country list when the field is tapped
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .alpha(0f)
                            .clickable {
                                // Inside this branch countryNames is already non-empty, so the
                                // check passes whenever the overlay is tapped. The overlay is the
                                // later child, so it is drawn over the field and receives the tap
                                // even at alpha 0.
                                if (countryNames.isNotEmpty()) {
                                    countryDropdownExpanded = true
                                }
                            }
                    )
                    // The measured width in pixels is converted to dp with the current density.
                    // For example, 984px at density 3.0 gives 328dp, so the menu lines up with the
                    // field. heightIn caps it at 500dp, and longer lists scroll inside the menu.
                    DropdownMenu(
                        expanded = countryDropdownExpanded,
                        onDismissRequest = DropdownCloser(countryDropdownExpandedState),
                        modifier = Modifier
                            .width(with(LocalDensity.current) { textFieldSize.width.toDp() })
                            .heightIn(max = 500.dp)
                            .background(fragment.dropdownBackgroundColor)
                    ) {
                        // The menu content's ColumnScope is passed as this. The builder gets the
                        // names, the country and state MutableStates, the expanded flag and the
                        // fragment.
                        DropdownItemsContent(countryNames, billingCountryState, countryDropdownExpandedState, billingStateState, fragment)(this)
                    }
                }
            }

            // Phone row. Its value is written only through DigitsOnlyStateSetter, not by a plain
            // lambda.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 0.dp)
                    .background(fragment.rowBackgroundColor)
            ) {
                // The setter receives billingPhoneNumState and is called with each new text value.
                TextField(
                    value = billingPhoneNum,
                    onValueChange = DigitsOnlyStateSetter(billingPhoneNumState),
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(BorderStroke(1.dp, fragment.borderColor), RoundedCornerShape(5.dp))
                        .height(52.dp),
                    textStyle = TextStyle(
                        color = fragment.textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.secondary()
                    ),
                    label = { PhoneFieldContent(fragment)() },
                    placeholder = { Text(text = "Phone number") },
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = ComposeColor.Transparent,
                        cursorColor = fragment.cursorColor,
                        focusedIndicatorColor = ComposeColor.Transparent,
                        unfocusedIndicatorColor = ComposeColor.Transparent,
                        placeholderColor = fragment.placeholderColor
                    )
                )
            }

            // Email row, using the default text keyboard.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 0.dp)
                    .background(fragment.rowBackgroundColor)
            ) {
                TextField(
                    value = billingEmail,
                    onValueChange = { billingEmail = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(BorderStroke(1.dp, fragment.borderColor), RoundedCornerShape(5.dp))
                        .height(52.dp),
                    textStyle = TextStyle(
                        color = fragment.textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.secondary()
                    ),
                    label = { EmailFieldContent(fragment)() },
                    placeholder = { Text(text = "Email") },
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = ComposeColor.Transparent,
                        cursorColor = fragment.cursorColor,
                        focusedIndicatorColor = ComposeColor.Transparent,
                        unfocusedIndicatorColor = ComposeColor.Transparent,
                        placeholderColor = fragment.placeholderColor
                    )
                )
            }

            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 0.dp)
                    .background(fragment.rowBackgroundColor)
            ) {
                TextField(
                    value = billingAddress1,
                    onValueChange = { billingAddress1 = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(BorderStroke(1.dp, fragment.borderColor), RoundedCornerShape(5.dp))
                        .height(52.dp),
                    textStyle = TextStyle(
                        color = fragment.textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.secondary()
                    ),
                    label = { AddressLine1FieldContent(fragment)() },
                    placeholder = { Text(text = "Address line 1") },
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = ComposeColor.Transparent,
                        cursorColor = fragment.cursorColor,
                        focusedIndicatorColor = ComposeColor.Transparent,
                        unfocusedIndicatorColor = ComposeColor.Transparent,
                        placeholderColor = fragment.placeholderColor
                    )
                )
            }

            // A Box for the same reason as the country field: it stacks the overlay and the menu
            // on the state field.
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 0.dp)
                    .background(fragment.rowBackgroundColor)
            ) {
                // Empty when the country matched nothing yet, or matched a country with no states.
                // In that case the state is typed freely into billingState.
                if (stateNames.value.isEmpty()) {
                    TextField(
                        value = billingState,
                        onValueChange = { billingState = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(BorderStroke(1.dp, fragment.borderColor), RoundedCornerShape(5.dp))
                            .height(52.dp),
                        textStyle = TextStyle(
                            color = fragment.textColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = AppFonts.secondary()
                        ),
                        label = { StateFieldContent(fragment)() },
                        placeholder = { Text(text = "State") },
                        singleLine = true,
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = ComposeColor.Transparent,
                            cursorColor = fragment.cursorColor,
                            focusedIndicatorColor = ComposeColor.Transparent,
                            unfocusedIndicatorColor = ComposeColor.Transparent,
                            placeholderColor = fragment.placeholderColor
                        )
                    )
                } else {
                    // Writes its size to the same textFieldSizeState as the country field through
                    // BoundsSizeTracker. Both fields fill the same padded width, so either report
                    // gives the menus the same width.
                    TextField(
                        value = billingState,
                        onValueChange = { billingState = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(BorderStroke(1.dp, fragment.borderColor), RoundedCornerShape(5.dp))
                            .onGloballyPositioned(BoundsSizeTracker(textFieldSizeState))
                            .height(52.dp),
                        textStyle = TextStyle(
                            color = fragment.textColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = AppFonts.secondary()
                        ),
                        label = { StateLabelContent(fragment)() },
                        placeholder = { Text(text = "State") },
                        trailingIcon = {
                            DropdownArrowIcon(fragment)()
                        },
                        singleLine = true,
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = ComposeColor.Transparent,
                            cursorColor = fragment.cursorColor,
                            focusedIndicatorColor = ComposeColor.Transparent,
                            unfocusedIndicatorColor = ComposeColor.Transparent,
                            placeholderColor = fragment.placeholderColor
                        )
                    )
                    // Invisible overlay that opens the state list when the field is tapped
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .alpha(0f)
                            .clickable {
                                // In this branch stateNames is non-empty, so a tap on the overlay
                                // always opens the state menu.
                                if (stateNames.value.isNotEmpty()) {
                                    stateDropdownExpanded = true
                                }
                            }
                    )
                    // Same sizing as the country menu: field width converted to dp and height
                    // capped at 500dp. It is dismissed through PopupCloser instead of
                    // DropdownCloser.
                    DropdownMenu(
                        expanded = stateDropdownExpanded,
                        onDismissRequest = PopupCloser(stateDropdownExpandedState),
                        modifier = Modifier
                            .width(with(LocalDensity.current) { textFieldSize.width.toDp() })
                            .heightIn(max = 500.dp)
                            .background(fragment.dropdownBackgroundColor)
                    ) {
                        // The builder receives the stateNames MutableState itself, not a snapshot
                        // list, along with billingState's state object and the menu's expanded
                        // flag.
                        DropdownOptionsContent(stateNames, billingStateState, stateDropdownExpandedState, fragment)(this)
                    }
                }
            }

            // Company row, the last text field before the optional default toggle and the continue
            // button.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 0.dp)
                    .background(fragment.rowBackgroundColor)
            ) {
                TextField(
                    value = billingCompany,
                    onValueChange = { billingCompany = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(BorderStroke(1.dp, fragment.borderColor), RoundedCornerShape(5.dp))
                        .height(52.dp),
                    textStyle = TextStyle(
                        color = fragment.textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.secondary()
                    ),
                    label = { CompanyNameLabel(fragment)() },
                    placeholder = { Text(text = "Company name") },
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = ComposeColor.Transparent,
                        cursorColor = fragment.cursorColor,
                        focusedIndicatorColor = ComposeColor.Transparent,
                        unfocusedIndicatorColor = ComposeColor.Transparent,
                        placeholderColor = fragment.placeholderColor
                    )
                )
            }

            // Shown only when the fragment reports address editing. Because the remembered flag
            // sits inside this if, leaving and re-entering edit mode discards it and re-seeds it
            // from isDefaultAddress.
            if (fragment.isEditAddress()) {
                // Seeded once from the fragment. The row's click handler, ToggleBooleanState,
                // receives both the fragment and this state.
                val isDefaultState = remember { mutableStateOf(fragment.isDefaultAddress()) }
                val isDefault by isDefaultState
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 0.dp)
                        .clickable(onClick = ToggleBooleanState(fragment, isDefaultState)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The row reads isDefault, so writing to isDefaultState swaps the radio image
                    // on the next composition.
                    Image(
                        painter = painterResource(
                            if (isDefault) {
                                // The checked icon depends on the theme mode: the dark drawable
                                // for DARK, the light drawable for any other mode. The unchecked
                                // icon comes from AppTheme.radioUncheckedIcon.
                                if (AppTheme.themeMode == ThemeConfig.Mode.DARK) R.drawable.ic_radio_checked_2_dark
                                else R.drawable.ic_radio_checked_2
                            } else {
                                AppTheme.radioUncheckedIcon()
                            }
                        ),
                        contentDescription = "",
                        modifier = Modifier.size(20.dp)
                    )
                    // The label uses the primary font, while the form fields above use the
                    // secondary font.
                    Text(
                        text = fragment.getString(R.string.setDefault),
                        modifier = Modifier.padding(start = 6.dp),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.primary()
                    )
                }
            }

            val themeMode = AppTheme.themeMode
            // buttonTextColors may be null, and then buttonTextColor is null too. Otherwise the
            // first entry is used.
            val buttonTextColors = AppConfigHolder.getAppConfig().buttonTextColors
            val buttonTextColor = buttonTextColors?.get(0)
            // The continue label colour comes from AppTheme.resolveColor, given the theme's button
            // text colour, its primary colour and the config colour, which may be null.
            val continueTextStyle = TextStyle(
                color = AppTheme.resolveColor(AppTheme.buttonTextColor, AppTheme.primaryColor, buttonTextColor),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFonts.primary()
            )
            // Any missing link in the theme chain gives null without calling toThemeColors. Only a
            // present app_data object is converted.
            val buttonThemeColors = fragment.defaultData.theme?.base_style?.button_color_object?.app_data
                ?.let { AppConfigHolder.toThemeColors(it) }
            // A missing theme, base style or colour gives null. A present string goes through
            // Color.parseColor, and a value it cannot parse gives null too.
            val buttonColor = fragment.defaultData.theme?.base_style?.button_color
                ?.let { runCatching { ComposeColor(Color.parseColor(it)) }.getOrNull() }
            // Either input may be null when it reaches AppTheme.buttonBrush. The brush fills the
            // button behind a 6dp rounded shape.
            val buttonBrush = AppTheme.buttonBrush(buttonThemeColors, buttonColor)

            // Each tap reads the current value of all eleven field states at that moment. No
            // validation runs here, so empty strings are passed as they are.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 20.dp)
                    .fillMaxWidth()
                    .background(buttonBrush, RoundedCornerShape(6.dp))
                    .clickable {
                        // The arguments are all strings passed by position, in an order that
                        // differs from the screen (address2 and postcode come before country, city
                        // comes next to last). Reordering either this call or saveBillingAddress's
                        // parameters would still compile but would save values into the wrong
                        // fields.
                        fragment.saveBillingAddress(
                            billingFirstName,
                            billingLastName,
                            billingAddress2,
                            billingPostcode,
                            billingCountry,
                            billingPhoneNum,
                            billingAddress1,
                            billingState,
                            billingCompany,
                            billingCity,
                            billingEmail
                        )
                    }
                    .clip(RoundedCornerShape(6.dp))
            ) {
                // The explicit fontSize parameter overrides the 14sp set in continueTextStyle, so
                // the label renders at 16sp. Colour, weight and font family still come from the
                // style.
                Text(
                    text = fragment.getString(R.string.continue_),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(12.3.dp),
                    fontSize = 16.sp,
                    style = continueTextStyle
                )
            }
        }
    }
}
