package repository

/** `repository.WishListRepository` under the name these files import. */
typealias ProductListRepository = repository.WishListRepository
