package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.beltador.android.network.models.filterSort.FilterResponse
import filtersort.FilterOption

/** The activity's sort and filter state, shared by the product list and the filter screen. */
class ProductFilterViewModel : ViewModel() {
    /** (order, orderby, picked). */
    val sortOrder = MutableLiveData<Triple<String, String, Boolean>>()

    /** (the query to append to the product URL, the options it was made from). */
    val filterQuery = MutableLiveData<Pair<String, ArrayList<FilterOption>>>()
    val filterResponses = ArrayList<FilterResponse>()
    val filterList = ArrayList<FilterOption>()
    val selectedFilters = MutableLiveData<ArrayList<FilterOption>>()
}
