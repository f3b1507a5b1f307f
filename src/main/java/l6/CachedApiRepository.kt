package l6

import app.beltador.android.base.AppDatabase
import c6.ApiUtils
import i6.ApiService
import i6.CacheStore

/**
 * API calls which needs local database/stored cache data
 *
 */
class CachedApiRepository(
    val api: ApiService,
    val database: AppDatabase,
    val cache : CacheStore
) : ApiUtils()
