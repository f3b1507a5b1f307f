/*
 * Checks the Room database in memory: writing the same primary menu twice keeps only the later
 * title, a blog category with a child comes back with its fields and its child intact, and
 * clearing all tables leaves both lists empty.
 */
package app.beltador.android.base

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.beltador.android.network.models.blogCategories.BlogCategoriesItem
import app.entities.AllBlogCategoryEntity
import app.entities.PrimaryMenu
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * Each test instance builds its own in-memory database, so nothing persists between tests;
     * main-thread queries are allowed because every DAO call below runs synchronously on the test
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext(), AppDatabase::class.java
    ).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    private fun menu(title: String) =
        PrimaryMenu("7", title, "page", "page", "12", "page", "/about", emptyList())

    @Test
    fun menusUpsertAndCategoriesRoundTripUntilCleared() {
        db.menuDao().insertPrimaryMenus(arrayListOf(menu("About")))
        // Only the title differs from the first insert, so the assertion expects this write to
        // replace the row instead of adding a second one.
        db.menuDao().insertPrimaryMenus(arrayListOf(menu("About us")))
        assertEquals(listOf(menu("About us")), db.menuDao().getPrimaryMenus())

        val child = BlogCategoriesItem(name = "Recipes", parent = 3, slug = "recipes", term_id = 4)
        val food = AllBlogCategoryEntity("3", "Food", 0, "/food", "category", "food", listOf(child))
        db.blogCategoryDao().insertAllBlogCategories(listOf(food))
        val stored = db.blogCategoryDao().getAllBlogCategories().single()
        assertEquals("Food", stored.name)
        assertEquals("recipes", stored.children.single().slug)

        db.clearAllTables()
        assertTrue(db.menuDao().getPrimaryMenus().isEmpty())
        assertTrue(db.blogCategoryDao().getAllBlogCategories().isEmpty())
    }
}
