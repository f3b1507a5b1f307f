/*
 * Checks a coupon by passing the URL to the repository inside viewModelScope, then publishes the
 * returned Resource of coupon elements on coupons, replacing any earlier result.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.CouponRepository
import app.util.Resource
import app.beltador.android.network.models.cart.CouponModelElement
import kotlinx.coroutines.launch

class ApplyCouponViewModel(val repository: CouponRepository) : ViewModel() {

    val coupons = MutableLiveData<Resource<List<CouponModelElement>>>()

    fun checkCoupon(url: String) {
        viewModelScope.launch {
            coupons.value = repository.checkCoupon(url)
        }
    }
}
