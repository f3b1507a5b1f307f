package app.beltador.android.network.models.asyncDashboard

/** The home dashboard: a JSON array of items. */
class DashboardData : ArrayList<DashboardDataItem>()
