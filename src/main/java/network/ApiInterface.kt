package network

/** The API under this package's name. */
typealias ApiInterface = i6.ApiInterface
