package app.repository

import c6.ApiUtils
import i6.ApiInterface

/** The pages list's calls. */
class ListRepository(val api: ApiInterface) : ApiUtils()
