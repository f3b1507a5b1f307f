/*
 * Plain data holder, not a Room table, for one dashboard item and its values.
 */
package app.entities

import app.beltador.android.network.models.asyncDashboard.Style
import app.beltador.android.network.models.asyncDashboard.Value

data class DashboardItemEntity(val itemType: String, val order: Int, val label: String, val position: String, val style: Style, val values: List<Value>)
