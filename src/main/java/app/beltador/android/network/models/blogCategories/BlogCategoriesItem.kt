package app.beltador.android.network.models.blogCategories

/** A blog category with its sub-categories, as the categories endpoint sends it. */
class BlogCategoriesItem(
    var children: List<BlogCategoriesItem> = emptyList(),
    var count: Int = 0,
    var name: String = "",
    var parent: Int = 0,
    var slug: String = "",
    var taxonomy: String = "",
    var term_id: Int = 0,
    var link: String = ""
)
