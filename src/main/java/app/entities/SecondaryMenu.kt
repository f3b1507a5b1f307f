package app.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A row of secondary_menu, with the same columns as PrimaryMenu. MenuDao reads these rows back as
 * PrimaryMenu.
 */
@Entity(tableName = "secondary_menu", primaryKeys = ["menu_id"])
data class SecondaryMenu(
    @ColumnInfo(name = "menu_id") @JvmField val menuId: String,
    @JvmField val title: String,
    @JvmField val type: String,
    @JvmField val `object`: String,
    @ColumnInfo(name = "object_id") @JvmField val objectId: String,
    @ColumnInfo(name = "post_type") @JvmField val postType: String,
    @JvmField val url: String,
    @JvmField val children: List<PrimaryMenu>
)
