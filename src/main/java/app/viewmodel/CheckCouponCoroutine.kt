package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The coupon screen's coroutine body (for `launch`): checks the coupon at [url] into `coupons`. */
class CheckCouponCoroutine(
    private val viewModel: ApplyCouponViewModel,
    private val url: String
) : (CoroutineScope, Continuation<*>) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, completion: Continuation<*>): Any? =
        suspend { viewModel.coupons.value = viewModel.repository.checkCoupon(url) }
            .startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
