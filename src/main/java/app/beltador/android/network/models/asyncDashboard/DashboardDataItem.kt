package app.beltador.android.network.models.asyncDashboard

class DashboardDataItem(
    var label: String? = null,
    var value: List<Value>? = null
)
