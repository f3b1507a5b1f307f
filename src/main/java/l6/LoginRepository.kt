package l6

import c6.ApiUtils
import i6.ApiInterface

/** The signed-in user's profile and auth cookies. */
class LoginRepository(val api: ApiInterface) : ApiUtils()
