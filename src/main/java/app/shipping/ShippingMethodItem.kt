package app.shipping

/** One shipping method as the list shows it: its title, and its cost with the currency symbol. */
class ShippingMethodItem {
    var id: String? = null
    var title: String? = null
    var methodId: String? = null
    var cost: String? = null
    var currencySymbol: String? = null
}
