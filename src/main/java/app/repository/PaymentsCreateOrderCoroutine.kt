package app.repository

/** `repository.PaymentsCreateOrderCoroutine` under the name these files import. */
typealias PaymentsCreateOrderCoroutine = repository.PaymentsCreateOrderCoroutine
