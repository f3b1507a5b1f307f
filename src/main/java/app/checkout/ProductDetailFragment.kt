package app.checkout

import androidx.fragment.app.Fragment

/** Minimal for the product list's navigation; the screen itself belongs to its own issue. */
class ProductDetailFragment : Fragment()
