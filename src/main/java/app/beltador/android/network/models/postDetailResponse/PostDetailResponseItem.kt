/*
 * Holds one post: id, slug, link, date, rendered title and the ids of its categories.
 */
package app.beltador.android.network.models.postDetailResponse

import app.beltador.android.network.models.commonModel.Title

class PostDetailResponseItem(
    var id: Int = 0,
    var slug: String? = null,
    var link: String? = null,
    var date: String? = null,
    var title: Title? = null,
    var categories: List<Int> = emptyList()
)
