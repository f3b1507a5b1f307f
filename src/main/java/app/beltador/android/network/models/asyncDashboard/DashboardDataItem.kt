package app.beltador.android.network.models.asyncDashboard

/** One dashboard section: its label, its values and its kind ([item_type], e.g. `popular_blogs`). */
class DashboardDataItem(
    var label: String? = null,
    var value: List<Value>? = null,
    var item_type: String? = null
)
