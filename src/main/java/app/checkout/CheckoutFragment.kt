package app.checkout

import androidx.fragment.app.Fragment

/** Checkout's start (the checkout issue writes its body). */
class CheckoutFragment : Fragment()
