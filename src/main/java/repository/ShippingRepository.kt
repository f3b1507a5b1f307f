/*
 * Holds the ApiInterface that UpdateShippingDetailsSuspend sends shipping updates through.
 */
package repository

import base.ApiUtils
import api.ApiInterface

class ShippingRepository(val apiInterface: ApiInterface) : ApiUtils() {
}
