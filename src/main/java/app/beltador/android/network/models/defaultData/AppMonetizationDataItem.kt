package app.beltador.android.network.models.defaultData

class AppMonetizationDataItem(
    /** A number as text; ApiData orders the ads by it. */
    var ad_position: String = ""
)
