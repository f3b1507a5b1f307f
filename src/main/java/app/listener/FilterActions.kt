package app.listener

/** `listeners.WishlistActions` under the name these files import. */
typealias FilterActions = listeners.WishlistActions
