package app.repository

/** `l6.PaymentsCreateOrderCoroutine` under the name these files import. */
typealias PaymentsCreateOrderCoroutine = l6.PaymentsCreateOrderCoroutine
