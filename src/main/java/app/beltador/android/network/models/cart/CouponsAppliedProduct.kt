package app.beltador.android.network.models.cart

/** The coupons applied to the cart, as the applied-coupon rows show them. */
class CouponsAppliedProduct(var coupons: List<CouponProperties> = emptyList()) {
    class CouponProperties(var code: String = "", var amount: String = "")
}
