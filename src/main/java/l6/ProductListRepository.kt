package l6

/** `l6.WishListRepository` under the name these files import. */
typealias ProductListRepository = l6.WishListRepository
