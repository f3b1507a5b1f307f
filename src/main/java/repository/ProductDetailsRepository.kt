package repository

import app.beltador.android.network.Resource
import app.beltador.android.network.models.asyncDashboard.Value
import app.beltador.android.network.models.order.CreateOrderResponse
import base.ApiUtils
import api.ApiInterface

class ProductDetailsRepository(val apiInterface: ApiInterface) : ApiUtils() {
    /** The API under the name the call classes use. */
    val api: ApiInterface get() = apiInterface

    suspend fun callApi(url: String, query: HashMap<String, Any>): Resource<ArrayList<Value>> {
        // Builds a GetNewProductsCall for this repository and runs it inside safeApiCall.
        return safeApiCall { GetNewProductsCall(this, url, query)() }
    }

    /** Places the order [body] at [url] as the user with [token]. */
    suspend fun createOrder(url: String, token: String, body: HashMap<String, Any>): CreateOrderResponse =
        api.createOrder(url, buildHeaders(token), body)
}
