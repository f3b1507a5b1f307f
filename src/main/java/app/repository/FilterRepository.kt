package app.repository

/** `l6.WishListRepository` under the name these files import. */
typealias FilterRepository = l6.WishListRepository
