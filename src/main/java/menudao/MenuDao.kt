package menudao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import app.entities.PrimaryMenu
import app.entities.SecondaryMenu

/** The navigation menus. Implemented by MenuDaoImpl. */
@Dao
interface MenuDao {
    @Query("SELECT * FROM primary_menu")
    fun getPrimaryMenus(): List<PrimaryMenu>

    /** secondary_menu has the same columns as primary_menu, so its rows read as PrimaryMenu. */
    @Query("SELECT * FROM secondary_menu")
    fun getSecondaryMenus(): List<PrimaryMenu>

    @Upsert
    fun insertPrimaryMenus(menus: ArrayList<PrimaryMenu>)

    @Upsert
    fun insertSecondaryMenus(menus: ArrayList<SecondaryMenu>)
}
