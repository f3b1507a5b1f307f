package app.checkout

import androidx.fragment.app.Fragment

class SearchFragment : Fragment()
