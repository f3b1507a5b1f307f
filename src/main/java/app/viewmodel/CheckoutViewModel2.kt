package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.beltador.android.network.Resource
import app.beltador.android.network.models.asyncDashboard.Value
import app.beltador.android.network.models.iap.VerifyPurchaseResponse
import app.beltador.android.network.models.order.CreateOrderResponse
import repository.ProductDetailsRepository

/** The product detail's view model: the wishlist change, the in-app purchase check and the order it places. */
class CheckoutViewModel2(val repository: ProductDetailsRepository) : ViewModel() {
    /** The wishlist's product ids after a change. */
    val wishListLiveData = MutableLiveData<Resource<ArrayList<String>>>()
    val verifyIapResult = MutableLiveData<Resource<VerifyPurchaseResponse>>()
    val createOrderResponse = MutableLiveData<Resource<CreateOrderResponse>>()

    /** The order placed from the screen: [createOrderResponse] under the name the screen uses. */
    val orderResult get() = createOrderResponse

    /** The product the screen shows. */
    lateinit var product: Value

    fun getProductDetails() = product

    /** [product] under the name the order observer uses. */
    fun getSelectedProduct() = product
}
