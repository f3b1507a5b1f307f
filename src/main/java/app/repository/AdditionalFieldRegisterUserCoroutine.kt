package app.repository

/** `l6.AdditionalFieldRegisterUserCoroutine` under the name these files import. */
typealias AdditionalFieldRegisterUserCoroutine = l6.AdditionalFieldRegisterUserCoroutine
