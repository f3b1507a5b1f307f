package repository

import base.ApiUtils
import api.ApiInterface

/** The signed-in user's profile and auth cookies. */
class LoginRepository(val api: ApiInterface) : ApiUtils()
