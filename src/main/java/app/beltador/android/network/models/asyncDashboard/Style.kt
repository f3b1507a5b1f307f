package app.beltador.android.network.models.asyncDashboard

/** The style block of an async dashboard section; the app reads none of its fields. */
class Style
