package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import l6.ApiAndDatabaseHolder
import app.util.Resource
import kotlinx.coroutines.launch

class ProductCategoryViewModel constructor(
    private val repository: ApiAndDatabaseHolder
) : ViewModel() {
    val categories = MutableLiveData<Resource<Any>>()
    fun getAllCategories(slug: String) {
        viewModelScope.launch {
            // Each call overwrites categories, so with overlapping slugs the last request to
            // finish wins.
            categories.value = repository.fetchCategories(slug)
        }
    }


}
