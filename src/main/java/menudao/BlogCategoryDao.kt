package menudao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.entities.AllBlogCategoryEntity

/** The blog categories kept for reading offline. */
@Dao
interface BlogCategoryDao {
    @Query("SELECT * FROM all_blog_categories")
    fun getAllBlogCategories(): List<AllBlogCategoryEntity>

    /** A category already stored under the same term_id is replaced. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllBlogCategories(categories: List<AllBlogCategoryEntity>)
}
