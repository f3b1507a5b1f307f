/*
 * Holds a user's profile: id, names and email, both addresses, and wishlisted product ids. All
 * except id are nullable.
 */
package app.beltador.android.network.models.userProfile

class UserProfileData(
    var billing: Billing? = null,
    var shipping: Shipping? = null,
    /** The ids of the wishlisted products. */
    val ams_wishlist: ArrayList<String>? = null,
    var id: Int = 0,
    var first_name: String? = null,
    var last_name: String? = null,
    var email: String? = null
)
