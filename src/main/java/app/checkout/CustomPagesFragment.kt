package app.checkout

import androidx.fragment.app.Fragment

/** The custom pages screen, opened with `postTitle`; filled by the pages issue. */
class CustomPagesFragment : Fragment()
