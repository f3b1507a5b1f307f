package l6

import c6.ApiUtils
import i6.ApiInterface

/**
 * Its requests are extension functions in this package that use apiInterface and the inherited
 * buildHeaders.
 */
class ShippingRepository(val apiInterface: ApiInterface) : ApiUtils() {
}
