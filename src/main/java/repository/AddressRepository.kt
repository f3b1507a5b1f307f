package repository

import base.ApiUtils
import api.ApiInterface

/** The addresses on the user's profile. */
class AddressRepository(val api: ApiInterface) : ApiUtils()
