package app.beltador.android.network.models.cart

/** A coupon; `amount` is a decimal as text, `discount_type` "percent" or "fixed_cart". */
class CouponModelElement(
    var id: Int = 0,
    var code: String = "",
    var amount: String = "",
    var discount_type: String = "",
    var minimum_amount: String = ""
)
