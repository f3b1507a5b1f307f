package utils

/** The app's network and store helpers under this name. */
typealias AppUtils = network.NetworkUtils
