/*
 * Holds one country the shop sells to, with its code, name and states.
 */
package app.beltador.android.network.models.countries

class CountryDataItem(
    var code: String = "",
    var name: String = "",
    var states: ArrayList<State> = ArrayList()
)
