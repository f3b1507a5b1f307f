package repository

import app.beltador.android.base.AppDatabase
import base.ApiUtils
import api.ApiInterface

/** The menus: from the server, kept in the Room menu tables for when it cannot be reached. */
class MenuRepository(val api: ApiInterface, val database: AppDatabase?) : ApiUtils()
