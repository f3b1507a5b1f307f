package app.beltador.android.network.models.settings

class SettingsDataItem(
    var id: String = "",
    /** Text for most settings, but a list or an object for some. */
    var value: Any? = null,
    var options: Options = Options()
)

/** The labels of the catalogue sort choices. */
class Options(
    var price: String? = null,
    var date: String? = null,
    var rating: String? = null,
    var popularity: String? = null,
    var menu_order: String? = null,
    var price_desc: String? = null
)
