package app.repository

/** `repository.AdditionalFieldRegisterUserCoroutine` under the name these files import. */
typealias AdditionalFieldRegisterUserCoroutine = repository.AdditionalFieldRegisterUserCoroutine
