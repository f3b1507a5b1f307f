package checkout

/**
 * The checkout's next step after the product screen: buy now's review ([app.checkout.CheckoutFragment]), which the
 * product screen opens with its product as `product_id`; the order then holds that product alone.
 */
class CheckoutNextFragment : app.checkout.CheckoutFragment()
