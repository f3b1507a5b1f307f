/*
 * Declares the Room database over thirteen entity tables and five DAOs, whose implementation Room
 * generates. Adding or changing an entity means raising version and giving a migration; otherwise
 * Room fails when it opens the database with the existing schema.
 */
package app.beltador.android.base

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.beltador.android.utililty.CommonTypeConverter
import app.entities.AllBlogCategoryEntity
import app.entities.AsyncDashboardEntity
import app.entities.BlogCategoryEntity
import app.entities.CategoryEntity
import app.entities.CustomPostDetailsEntity
import app.entities.CustomPostEntity
import app.entities.MainTaxonomyEntity
import app.entities.PageDetailsEntity
import app.entities.PagesEntity
import app.entities.PostDetailsEntity
import app.entities.PostListEntity
import app.entities.PrimaryMenu
import app.entities.SecondaryMenu
import menudao.AsyncDashboardDao
import menudao.BlogCategoryDao
import menudao.MenuDao
import menudao.PageDao
import menudao.PostDao

/** The app's offline database. AppDatabase_Impl holds its schema. */
@Database(
    entities = [
        PagesEntity::class, PageDetailsEntity::class, CategoryEntity::class,
        BlogCategoryEntity::class, CustomPostEntity::class, AllBlogCategoryEntity::class,
        AsyncDashboardEntity::class, PostDetailsEntity::class, PostListEntity::class,
        MainTaxonomyEntity::class, CustomPostDetailsEntity::class, PrimaryMenu::class,
        SecondaryMenu::class
    ],
    version = 1
)
/**
 * Registering the converters on the database class makes CommonTypeConverter apply to every entity
 * and DAO, for the field types SQLite cannot store directly.
 */
@TypeConverters(CommonTypeConverter::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room's generated class implements each abstract DAO getter.
     */
    abstract fun pageDao(): PageDao

    abstract fun blogCategoryDao(): BlogCategoryDao

    /** [blogCategoryDao] under the name the blog categories call uses. */
    fun blogCategoriesDao() = blogCategoryDao()

    abstract fun postDao(): PostDao

    abstract fun menuDao(): MenuDao

    abstract fun asyncDashboardDao(): AsyncDashboardDao
}
