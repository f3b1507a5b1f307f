package l6

import c6.ApiUtils
import i6.ApiInterface

/** The addresses on the user's profile. */
class AddressRepository(val api: ApiInterface) : ApiUtils()
