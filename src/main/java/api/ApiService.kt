package api

/** The API under the name some repositories use. */
typealias ApiService = ApiInterface
