package network

/** The API under this package's name. */
typealias ApiInterface = api.ApiInterface
