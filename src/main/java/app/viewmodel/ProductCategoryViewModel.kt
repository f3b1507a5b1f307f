/*
 * Loads product categories for a URL in one of two ways. It can call the repository directly and
 * publish the Resource on categories, or it can build a ProductCategoryCoroutine from this
 * ViewModel and the URL and invoke it.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.ApiAndDatabaseHolder
import app.util.Resource
import app.beltador.android.network.models.productCategory.ProductCategoryResponse
import kotlinx.coroutines.launch

class ProductCategoryViewModel constructor(
    val repository: ApiAndDatabaseHolder
) : ViewModel() {
    val categories = MutableLiveData<Resource<List<ProductCategoryResponse>>>()
    fun getAllCategories(url: String) {
        viewModelScope.launch {
            // Each call overwrites categories, so with overlapping URLs the last request to
            // finish wins.
            categories.value = repository.fetchCategories(url)
        }
    }

    fun fetchCategories(url: String) {
        viewModelScope.launch {
            // The coroutine object runs as part of the launched job, so clearing the ViewModel
            // cancels it.
            ProductCategoryCoroutine(this@ProductCategoryViewModel, url)()
        }
    }
}
