package app.viewmodel

/** The checkout's activity-wide events (loadingState, updateEvent): the address view model's. */
typealias CheckoutSharedViewModel = CheckoutAddressViewModel
