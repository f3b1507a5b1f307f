package app.checkout

/** A blog's detail screen, opened with `postTitle` (and `is_sticky`): the details screen. */
class BlogDetailFragment : DetailsFragment()
