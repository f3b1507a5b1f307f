/*
 * Holds a user's shipping address. AddressFormFragment builds it by position, so the parameter
 * order must stay as it is.
 */
package app.beltador.android.network.models.userProfile

class Shipping(
    var first_name: String = "",
    var last_name: String = "",
    var company: String = "",
    var address_1: String = "",
    var address_2: String = "",
    var city: String = "",
    var state: String = "",
    var postcode: String = "",
    var country: String = ""
)
