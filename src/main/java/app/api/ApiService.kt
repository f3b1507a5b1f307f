package app.api

/** The API under this package's name. */
typealias ApiService = api.ApiInterface
