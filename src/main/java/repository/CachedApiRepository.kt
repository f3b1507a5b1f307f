package repository

import app.beltador.android.base.AppDatabase
import base.ApiUtils
import api.ApiService
import api.CacheStore

/**
 * API calls which needs local database/stored cache data
 *
 */
class CachedApiRepository(
    val api: ApiService,
    val database: AppDatabase,
    val cache : CacheStore
) : ApiUtils()
