package app.checkout

/** The product list's purchase check: a verified purchase places the purchased product's order. */
typealias PurchaseVerifyObserver = OrderSubmitObserver
