package app.repository

/** `l6.PaymentsOrderDetailsCoroutine` under the name these files import. */
typealias PaymentsOrderDetailsCoroutine = l6.PaymentsOrderDetailsCoroutine
