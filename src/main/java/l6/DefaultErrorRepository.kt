package l6

import c6.ApiUtils
import i6.ApiInterface

/**
 * Has no members of its own; its calls are extension functions that use api.
 */
class DefaultErrorRepository(val api: ApiInterface) : ApiUtils() {

}
