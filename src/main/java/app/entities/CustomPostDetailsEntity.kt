/*
 * Room row for the details of one post, keyed by post_id. Its content, excerpt and embedded data
 * are nested objects that may be null.
 */
package app.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import app.beltador.android.network.models.commonModel.Content
import app.beltador.android.network.models.commonModel.Excerpt
import app.beltador.android.network.models.postDetailResponse.Embedded

/**
 * postId and featuredImage map to snake_case columns. Room can only store the nested object fields
 * through registered type converters.
 */
@Entity(tableName = "custom_post_details", primaryKeys = ["post_id"])
data class CustomPostDetailsEntity(
    @ColumnInfo(name = "post_id")
    val postId: String,
    val author: Int,
    val content: Content?,
    val date: String,
    val excerpt: Excerpt?,
    @ColumnInfo(name = "featured_image")
    val featuredImage: String,
    val format: String,
    val link: String,
    val modified: String,
    val slug: String,
    val status: String,
    val sticky: Boolean,
    val title: String,
    val type: String,
    val embedded: Embedded?,
    val post_type: String
)
