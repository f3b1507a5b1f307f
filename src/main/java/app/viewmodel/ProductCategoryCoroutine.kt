package app.viewmodel

/** Loads the product categories at [url] into the view model's `categories`; call on the main thread. */
class ProductCategoryCoroutine(
    private val viewModel: ProductCategoryViewModel,
    private val url: String
) {
    suspend operator fun invoke() {
        viewModel.categories.value = viewModel.repository.fetchCategories(url)
    }
}
