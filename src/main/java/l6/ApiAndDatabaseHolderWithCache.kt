package l6

import app.beltador.android.base.AppDatabase
import c6.ApiUtils
import i6.ApiInterface
import i6.Session

/**
 * The API is always present; the database and session may each be null.
 */
class ApiAndDatabaseHolderWithCache(
    apiInterface: ApiInterface,
    val database: AppDatabase?,
    val session: Session?
) : ApiUtils() {
    val api: ApiInterface = apiInterface
}
