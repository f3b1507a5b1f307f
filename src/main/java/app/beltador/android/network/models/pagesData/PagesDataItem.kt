package app.beltador.android.network.models.pagesData

import app.beltador.android.network.models.commonModel.Title

/** A page as the server sends it: its title and its content, both rendered HTML, its image and its child pages. */
class PagesDataItem(
    var id: Int = 0,
    var slug: String? = null,
    var title: Title? = null,
    var content: Title? = null,
    var featured_image_src: String? = null,
    var children: List<PagesDataItem>? = null
)
