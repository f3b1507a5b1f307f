package repository

/** The order request under the name the product list's order code uses: [CreateOrderCall]. */
typealias CreateOrderRequest = CreateOrderCall
