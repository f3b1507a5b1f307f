package app.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import app.beltador.android.network.models.asyncDashboard.Style
import app.beltador.android.network.models.asyncDashboard.Value

/** A row of async_dashboard: one dashboard section, keyed by its item type. */
@Entity(tableName = "async_dashboard", primaryKeys = ["item_type"])
data class AsyncDashboardEntity(
    @ColumnInfo(name = "item_type") val itemType: String,
    val enable: Int,
    val label: String,
    val position: String,
    val style: Style,
    val value: List<Value>?
)
