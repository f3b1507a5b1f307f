/*
 * Holds one payment method the store offers: its id and display title.
 */
package app.beltador.android.network.models.payments

class PaymentMethodResponse(
    var id: String? = null,
    var method_title: String? = null
)
