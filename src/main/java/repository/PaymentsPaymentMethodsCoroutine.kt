/*
 * A callable object that fetches payment methods from the endpoint, with headers built without a
 * token.
 */
package repository

class PaymentsPaymentMethodsCoroutine(
    private val repository: PaymentsRepository,
    private val endpoint: String
) {

    suspend operator fun invoke() =
        repository.api.getPaymentMethods(endpoint, repository.buildHeaders())
}
