package app.beltador.android.network.models.asyncDashboard

/** Temporary: the fields ApiData reads, until the full product model lands. */
class Value(var id: Int = 0, var parent_id: Int? = null)
