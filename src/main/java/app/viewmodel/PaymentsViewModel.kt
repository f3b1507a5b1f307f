/*
 * Holds the payment screen's LiveData for the placed order, its details and the payment methods.
 * Only the payment methods are loaded here: loadPaymentMethods fetches them through safeApiCall
 * and posts the wrapped result.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.beltador.android.network.models.payments.PaymentMethodResponse
import base.ApiUtils.Companion.safeApiCall
import kotlinx.coroutines.launch
import repository.PaymentsPaymentMethodsCoroutine
import app.beltador.android.network.Resource
import app.beltador.android.network.models.order.CreateOrderResponse
import repository.PaymentsRepository

/** The payment step: the order it places and the order's details afterwards. */
class PaymentsViewModel(val repository: PaymentsRepository) : ViewModel() {
    val createOrderLiveData = MutableLiveData<Resource<CreateOrderResponse>>()
    val orderDetailsLiveData = MutableLiveData<Resource<CreateOrderResponse>>()
    val paymentMethods = MutableLiveData<Resource<ArrayList<PaymentMethodResponse>>>()

    /** [createOrderLiveData] under the payment screen's name for it. */
    val orderResult get() = createOrderLiveData

    fun loadPaymentMethods(url: String) {
        // safeApiCall switches back from the IO dispatcher before the value is set, so observers
        // get it on the main thread.
        viewModelScope.launch { paymentMethods.value = safeApiCall { PaymentsPaymentMethodsCoroutine(repository, url)() } }
    }
}
