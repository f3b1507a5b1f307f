package checkout

import fragments.HomeFragment

/** Home, as the code's "go home" actions load it. */
class NavigationTargetFragment : HomeFragment()
