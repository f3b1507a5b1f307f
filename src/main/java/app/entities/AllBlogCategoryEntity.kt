package app.entities

import app.beltador.android.network.models.blogCategories.BlogCategoriesItem

/**
 * Equality includes the children list, so the same term with different children differs.
 */
data class AllBlogCategoryEntity(val term_id: String, val name: String, val parent: Int, val link: String, val taxonomy: String, val slug: String, val children: List<BlogCategoriesItem>)
