package l6

/** `l6.ApiAndDatabaseHolder` under the name these files import. */
typealias CategoryRepository = l6.ApiAndDatabaseHolder
