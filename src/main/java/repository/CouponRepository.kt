package repository

import app.beltador.android.network.Resource
import app.beltador.android.network.models.cart.CouponModelElement
import base.ApiUtils
import api.ApiInterface

class CouponRepository(val api: ApiInterface) : ApiUtils() {
    /** The coupons matching the code that ends [url]; an empty list when none does. */
    suspend fun checkCoupon(url: String): Resource<List<CouponModelElement>> =
        safeApiCall { api.checkCoupon(url, buildHeaders()) }
}
