/*
 * Loads blog categories from the local database or from the API, depending on the repository's
 * session. With a session that is not valid, it rebuilds items from stored entities when the
 * database is enabled; otherwise it fetches from the API and, if enabled, writes the results back
 * as entities.
 */
package repository

import app.beltador.android.network.models.blogCategories.BlogCategories
import app.beltador.android.network.models.blogCategories.BlogCategoriesItem
import config.AppConfigHolder
import app.entities.AllBlogCategoryEntity

class GetAllBlogCategoriesCall(
    val repository: CategoryRepository,
    val url: String
) {

    suspend operator fun invoke(): BlogCategories {
        // A null session counts as usable, so it takes the API branch.
        if (repository.session != null && !repository.session.isValid()) {
            // Read the categories from the local database instead of the API
            val entities = if (AppConfigHolder.useDatabase) {
                repository.database?.blogCategoriesDao()?.getAllBlogCategories()
            } else null

            // A disabled database, or a null database or DAO, gives an empty BlogCategories.
            return if (entities != null)
                BlogCategories().apply {
                    addAll(entities.map {
                        // The second argument is fixed at 0 for stored rows, and the string
                        // term_id is parsed with toInt, which throws on non-numeric text.
                        BlogCategoriesItem(
                            it.children,
                            0,
                            name = it.name,
                            parent = it.parent,
                            slug = it.slug,
                            taxonomy = it.taxonomy,
                            term_id = it.term_id.toInt(),
                            link = it.link
                        )
                    })
                } else BlogCategories()
        } else {
            val headers = repository.headers()
            val items = repository.api.getAllBlogCategories(
                url,
                headers
            )

            if (AppConfigHolder.useDatabase) {
                // Store the fetched categories in the local database
                val newEntities = items.map {
                    AllBlogCategoryEntity(
                        term_id = it.term_id.toString(),
                        name = it.name,
                        parent = it.parent,
                        taxonomy = it.taxonomy,
                        slug = it.slug,
                        children = it.children,
                        link = it.link
                    )
                }

                // Fetched items are still returned when the database is null and the insert is
                // skipped.
                repository.database?.blogCategoriesDao()?.insertAllBlogCategories(newEntities)
            }
            return items
        }
    }
}
