package app.custompost.list

import androidx.compose.runtime.Composer
import com.appmysite.baselibrary.custompost.AMSPostListComposeView

/**
 * The incoming Int is ignored. view.Content receives flags with its lowest bit set.
 */
private fun PostListContent(
    view: AMSPostListComposeView,
    flags: Int
): (Composer, Int) -> Unit = { comp, _ ->
    view.Content(comp, flags or 1)
}
