package l6

import app.beltador.android.base.AppDatabase
import c6.ApiUtils
import i6.ApiInterface
import i6.Session

/**
 * Database and session are nullable, so callers must handle either being absent.
 */
class ApiAndDatabaseHolder(
    val api: ApiInterface,
    val database: AppDatabase?,
    val session: Session?
) : ApiUtils()
