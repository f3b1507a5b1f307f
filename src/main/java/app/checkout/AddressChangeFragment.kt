package app.checkout

import androidx.fragment.app.Fragment

/**
 * The shipping-method step that the review continues to. Its list (CheckoutAddressFragment with
 * ShippingMethodsObserver) is not joined yet, so the screen is empty.
 */
class AddressChangeFragment : Fragment()
