package l6

import c6.ApiUtils
import i6.ApiInterface

class ProductDetailsRepository(val apiInterface: ApiInterface) : ApiUtils() {
    suspend fun callApi(authToken: String, query: HashMap<String, Any>): Any {
        // Passes this repository as the receiver of GetNewProductsCall and runs it inside
        // safeApiCall.
        return safeApiCall { ProductDetailsRepository::GetNewProductsCall.invoke(this, authToken, query) }
    }
}
