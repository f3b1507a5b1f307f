package l6

import c6.ApiUtils
import i6.ApiInterface

/** Orders and payment methods. */
class PaymentsRepository(val api: ApiInterface) : ApiUtils()
