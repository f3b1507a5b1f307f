/*
 * Room row for one page's details, keyed by page_id. Title and content are non-null nested
 * objects, so Room needs type converters for them.
 */
package app.entities

import androidx.room.Entity
import app.beltador.android.network.models.commonModel.Content
import app.beltador.android.network.models.commonModel.Title

@Entity(tableName = "page_details", primaryKeys = ["page_id"])
data class PageDetailsEntity(
    val page_id: String,
    val title: Title,
    val status: String,
    val parent_id: Int,
    val type: String,
    val slug: String,
    val content: Content,
    val link: String
)
