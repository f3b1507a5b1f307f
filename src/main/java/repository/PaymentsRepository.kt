package repository

import base.ApiUtils
import api.ApiInterface

/** Orders and payment methods. */
class PaymentsRepository(val api: ApiInterface) : ApiUtils()
