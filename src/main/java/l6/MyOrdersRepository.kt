package l6

import c6.ApiUtils
import i6.ApiInterface

/** The user's orders. */
class MyOrdersRepository(val api: ApiInterface) : ApiUtils()
