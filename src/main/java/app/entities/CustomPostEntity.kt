/*
 * Room row for one post, keyed by post_id. It has the same fields as the details row, but author
 * is nullable, and it adds taxonomyMap and rest_base.
 */
package app.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import app.beltador.android.network.models.commonModel.Content
import app.beltador.android.network.models.commonModel.Excerpt
import app.beltador.android.network.models.postDetailResponse.Embedded

import java.util.HashMap

/**
 * taxonomyMap maps strings to integer lists. Like the nested objects, it can only be stored
 * through a Room type converter.
 */
@Entity(tableName = "custom_post", primaryKeys = ["post_id"])
data class CustomPostEntity(
    @ColumnInfo(name = "post_id")
    val postId: String,
    val author: Int?,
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
    val taxonomyMap: HashMap<String, List<Int>>,
    val rest_base: String,
    val post_type: String
)
