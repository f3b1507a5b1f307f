package util

/** `network.NetworkUtils` under the name these files import. */
typealias NetworkUtils = network.NetworkUtils
