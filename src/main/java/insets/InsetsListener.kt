package insets

/** `listeners.AppInitHelper` under the name these files import. */
typealias InsetsListener = listeners.AppInitHelper
