package repository

/** `app.repository.ListRepository` under the name these files import. */
typealias ProductRepository = app.repository.ListRepository
