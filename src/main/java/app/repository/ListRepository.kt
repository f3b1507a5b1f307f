package app.repository

import base.ApiUtils
import api.ApiInterface

/** The pages list's calls. */
class ListRepository(val api: ApiInterface) : ApiUtils()
