package repository

/** `repository.ApiAndDatabaseHolder` under the name these files import. */
typealias CategoryRepository = repository.ApiAndDatabaseHolder
