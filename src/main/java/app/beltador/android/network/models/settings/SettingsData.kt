package app.beltador.android.network.models.settings

/** The store's settings: a JSON array of items. */
class SettingsData : ArrayList<SettingsDataItem>()
