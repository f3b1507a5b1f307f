/*
 * Holds one state or region of a country, by its code and name.
 */
package app.beltador.android.network.models.countries

class State(
    var code: String = "",
    var name: String = ""
)
