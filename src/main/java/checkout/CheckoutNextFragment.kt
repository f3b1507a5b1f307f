package checkout

import androidx.fragment.app.Fragment

/** The checkout's next step after the product screen. */
class CheckoutNextFragment : Fragment()
