/*
 * Room row for one blog category, keyed by term_id, with its child categories kept in the same
 * row.
 */
package app.entities

import androidx.room.Entity
import app.beltador.android.network.models.blogCategories.BlogCategoriesItem

@Entity(tableName = "all_blog_categories", primaryKeys = ["term_id"])
data class AllBlogCategoryEntity(val term_id: String, val name: String, val parent: Int, val link: String, val taxonomy: String, val slug: String, val children: List<BlogCategoriesItem>)
