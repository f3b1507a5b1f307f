package repository

import base.ApiUtils
import api.ApiInterface

/** The user's orders. */
class MyOrdersRepository(val api: ApiInterface) : ApiUtils()
