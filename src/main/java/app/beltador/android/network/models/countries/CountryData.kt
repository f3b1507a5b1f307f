package app.beltador.android.network.models.countries

/** The countries the shop sells to: a JSON array of items. */
class CountryData : ArrayList<CountryDataItem>()
