/*
 * Holds a user's billing address and contact details. Each field defaults to an empty string,
 * never null, when the object is constructed directly.
 */
package app.beltador.android.network.models.userProfile

class Billing(
    var address_1: String = "",
    var address_2: String = "",
    var city: String = "",
    var company: String = "",
    var country: String = "",
    var email: String = "",
    var first_name: String = "",
    var last_name: String = "",
    var phone: String = "",
    var postcode: String = "",
    var state: String = ""
)
