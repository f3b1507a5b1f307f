package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.beltador.android.network.models.cart.CouponModelElement
import repository.ApiOnlyRepository

/** The cart's state beside the local cart: the applied coupons with their discount, and the redeemed points. */
class CartViewModel(val repository: ApiOnlyRepository) : ViewModel() {
    @JvmField val appliedCoupons: MutableList<CouponModelElement> = ArrayList()
    @JvmField val couponDiscount = MutableLiveData(0f)
    @JvmField val redeemedPoints = MutableLiveData("0")
}
