package app.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A row of primary_menu. Fields are JVM fields because MenuDaoImpl reads them directly; children
 * is stored as JSON by CommonTypeConverter.
 */
@Entity(tableName = "primary_menu", primaryKeys = ["menu_id"])
data class PrimaryMenu(
    @ColumnInfo(name = "menu_id") @JvmField val menuId: String,
    @JvmField val title: String,
    @JvmField val type: String,
    @JvmField val `object`: String,
    @ColumnInfo(name = "object_id") @JvmField val objectId: String,
    @ColumnInfo(name = "post_type") @JvmField val postType: String,
    @JvmField val url: String,
    @JvmField val children: List<PrimaryMenu>
)
