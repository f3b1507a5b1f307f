package utils

/** `s6.NetworkUtils` under the name these files import. */
typealias NetworkUtils = s6.NetworkUtils
