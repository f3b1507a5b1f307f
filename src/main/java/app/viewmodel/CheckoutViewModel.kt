package app.viewmodel

/** The payment screen's view model under the order observer's name. */
typealias CheckoutViewModel = PaymentsViewModel
