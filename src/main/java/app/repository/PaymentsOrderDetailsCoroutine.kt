package app.repository

/** `repository.PaymentsOrderDetailsCoroutine` under the name these files import. */
typealias PaymentsOrderDetailsCoroutine = repository.PaymentsOrderDetailsCoroutine
