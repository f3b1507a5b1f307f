package l6

import app.beltador.android.base.AppDatabase
import c6.ApiUtils
import i6.ApiInterface

/** The menus: from the server, kept in the Room menu tables for when it cannot be reached. */
class MenuRepository(val api: ApiInterface, val database: AppDatabase?) : ApiUtils()
