package app.checkout

import androidx.fragment.app.Fragment

/** A blog's detail screen, opened with `postTitle` (and `is_sticky`); filled by the posts issue. */
class BlogDetailFragment : Fragment()
