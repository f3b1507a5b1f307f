package app.beltador.android.network.models.filterSort

/** A product attribute to filter by, with its terms. */
class FilterResponse(
    var id: String? = null,
    var label: String? = null,
    var values: List<FilterValue> = emptyList()
)

class FilterValue(var label: String? = null, var term_id: Int = 0)
