package app.checkout

/** The billing form's host under the name CountrySelectionScreen uses. */
typealias BillingFormFragment = BillingDetailsFragment
