/*
 * Turns each non-column entity type into JSON text and back for Room, using one Gson instance.
 * Room picks a converter by its exact parameter and return types, so each pair must keep those
 * types matching. The nullable pairs map null to a NULL column and back. The taxonomy-map and
 * category-children pairs take non-null values only. The menu pair reads NULL as an empty list.
 */
package app.beltador.android.utililty

import androidx.room.TypeConverter
import app.beltador.android.network.models.asyncDashboard.Style
import app.beltador.android.network.models.asyncDashboard.Value
import app.beltador.android.network.models.blogCategories.BlogCategoriesItem
import app.beltador.android.network.models.commonModel.Content
import app.beltador.android.network.models.commonModel.Excerpt
import app.beltador.android.network.models.commonModel.Title
import app.beltador.android.network.models.postDetailResponse.Embedded
import app.beltador.android.network.models.productCategory.Children
import app.entities.PrimaryMenu
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.HashMap

/** Room type converters for the entities: each type that is not a column type is stored as JSON. */
class CommonTypeConverter {
    /**
     * This one instance is shared by every converter in the class.
     */
    private val gson = Gson()

    /**
     * The anonymous TypeToken keeps T's generic arguments, such as the Value in List<Value>, which
     * a plain class literal would lose. That lets Gson build elements of the right type.
     */
    private inline fun <reified T> parse(json: String): T =
        gson.fromJson(json, object : TypeToken<T>() {}.type)

    /** Menu children, for primary_menu and secondary_menu. */
    @TypeConverter
    fun toJson(children: List<PrimaryMenu>): String = gson.toJson(children)

    /** A NULL column gives an empty list. */
    @TypeConverter
    fun fromJson(json: String?): List<PrimaryMenu> = if (json == null) emptyList() else parse(json)

    /**
     * A null title is stored as NULL and read back as null. The other nullable pairs below behave
     * the same way.
     */
    @TypeConverter
    fun fromTitle(title: Title?): String? = title?.let { gson.toJson(it) }

    @TypeConverter
    fun toTitle(json: String?): Title? = json?.let { parse<Title>(it) }

    @TypeConverter
    fun fromContent(content: Content?): String? = content?.let { gson.toJson(it) }

    @TypeConverter
    fun toContent(json: String?): Content? = json?.let { parse<Content>(it) }

    @TypeConverter
    fun fromExcerpt(excerpt: Excerpt?): String? = excerpt?.let { gson.toJson(it) }

    @TypeConverter
    fun toExcerpt(json: String?): Excerpt? = json?.let { parse<Excerpt>(it) }

    @TypeConverter
    fun fromEmbedded(embedded: Embedded?): String? = embedded?.let { gson.toJson(it) }

    @TypeConverter
    fun toEmbedded(json: String?): Embedded? = json?.let { parse<Embedded>(it) }

    @TypeConverter
    fun fromStyle(style: Style?): String? = style?.let { gson.toJson(it) }

    @TypeConverter
    fun toStyle(json: String?): Style? = json?.let { parse<Style>(it) }

    /**
     * The map is written as a JSON object of int arrays. For example, a key mapped to 3 and 7
     * becomes {"key":[3,7]}.
     */
    @TypeConverter
    fun fromTaxonomyMap(map: HashMap<String, List<Int>>): String = gson.toJson(map)

    @TypeConverter
    fun toTaxonomyMap(json: String): HashMap<String, List<Int>> = parse(json)

    @TypeConverter
    fun fromCategoryChildren(children: List<Children>): String = gson.toJson(children)

    @TypeConverter
    fun toCategoryChildren(json: String): List<Children> = parse(json)

    @TypeConverter
    fun fromBlogCategoryChildren(children: List<BlogCategoriesItem>): String = gson.toJson(children)

    @TypeConverter
    fun toBlogCategoryChildren(json: String): List<BlogCategoriesItem> = parse(json)

    /**
     * Here null stays null, unlike fromJson above, where NULL becomes an empty list.
     */
    @TypeConverter
    fun fromValues(values: List<Value>?): String? = values?.let { gson.toJson(it) }

    @TypeConverter
    fun toValues(json: String?): List<Value>? = json?.let { parse<List<Value>>(it) }
}
