/*
 * Bundles an API interface with a nullable database and session; RemoveFromWishListCall reads its
 * api and headers.
 */
package repository

import app.beltador.android.base.AppDatabase
import base.ApiUtils
import api.ApiInterface
import api.Session

class ApiAndDatabaseHolderWithCache(
    apiInterface: ApiInterface,
    val database: AppDatabase?,
    val session: Session?
) : ApiUtils() {
    val api: ApiInterface = apiInterface
}
