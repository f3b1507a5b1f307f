/*
 * Room row for a page in the pages table, keyed by page_id, without content or link.
 */
package app.entities

import androidx.room.Entity
import app.beltador.android.network.models.commonModel.Title

@Entity(tableName = "pages", primaryKeys = ["page_id"])
data class PagesEntity(val page_id: String, val title: Title, val status: String, val parent_id: Int, val type: String, val slug: String)
