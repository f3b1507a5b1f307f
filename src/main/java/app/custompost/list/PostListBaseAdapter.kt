package app.custompost.list

import o4.e2_2

/**
 * Passes null where PostListAdapter passes its diff callback.
 */
class PostListBaseAdapter protected constructor() : e2_2<PostListValue, Any>(
    null
)
