package fragments

import androidx.fragment.app.Fragment

class HomeFragment : Fragment()
