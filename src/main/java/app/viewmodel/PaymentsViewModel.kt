package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.beltador.android.network.Resource
import app.beltador.android.network.models.order.CreateOrderResponse
import l6.PaymentsRepository

/** The payment step: the order it places and the order's details afterwards. */
class PaymentsViewModel(val repository: PaymentsRepository) : ViewModel() {
    val createOrderLiveData = MutableLiveData<Resource<CreateOrderResponse>>()
    val orderDetailsLiveData = MutableLiveData<Resource<CreateOrderResponse>>()
}
