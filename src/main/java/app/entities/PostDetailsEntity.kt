package app.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import app.beltador.android.network.models.commonModel.Content
import app.beltador.android.network.models.commonModel.Excerpt
import app.beltador.android.network.models.postDetailResponse.Embedded

/** A row of post_details: CustomPostDetailsEntity without post_type. */
@Entity(tableName = "post_details", primaryKeys = ["post_id"])
data class PostDetailsEntity(
    @ColumnInfo(name = "post_id") val postId: String,
    val author: Int,
    val content: Content?,
    val date: String,
    val excerpt: Excerpt?,
    @ColumnInfo(name = "featured_image") val featuredImage: String,
    val format: String,
    val link: String,
    val modified: String,
    val slug: String,
    val status: String,
    val sticky: Boolean,
    val title: String,
    val type: String,
    val embedded: Embedded?
)
