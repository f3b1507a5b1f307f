package app.repository

/** `repository.WishListRepository` under the name these files import. */
typealias FilterRepository = repository.WishListRepository
