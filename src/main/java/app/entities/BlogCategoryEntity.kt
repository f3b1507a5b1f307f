/*
 * Room row for one blog category, keyed by term_id, with no child list.
 */
package app.entities

import androidx.room.Entity

@Entity(tableName = "blog_categories", primaryKeys = ["term_id"])
data class BlogCategoryEntity(val term_id: String, val name: String, val parent: Int, val link: String, val taxonomy: String, val slug: String)
