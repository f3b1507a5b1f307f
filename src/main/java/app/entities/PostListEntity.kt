package app.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import app.beltador.android.network.models.commonModel.Content
import app.beltador.android.network.models.commonModel.Excerpt
import app.beltador.android.network.models.postDetailResponse.Embedded

import java.util.HashMap

/** A row of posts: CustomPostEntity without rest_base and post_type. */
@Entity(tableName = "posts", primaryKeys = ["post_id"])
data class PostListEntity(
    @ColumnInfo(name = "post_id") val postId: String,
    val author: Int?,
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
    val embedded: Embedded?,
    val taxonomyMap: HashMap<String, List<Int>>
)
