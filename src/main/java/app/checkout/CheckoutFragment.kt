package app.checkout

import androidx.fragment.app.Fragment

/** The checkout's review screen. */
class CheckoutFragment : Fragment()
