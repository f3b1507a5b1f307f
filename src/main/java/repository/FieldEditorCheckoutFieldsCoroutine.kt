/*
 * A callable object that fetches checkout fields from the endpoint, with headers built without a
 * token.
 */
package repository

class FieldEditorCheckoutFieldsCoroutine(
    private val repository: FieldEditorRepository,
    private val endpoint: String
) {

    suspend operator fun invoke() =
        repository.api.getCheckoutFields(endpoint, repository.buildHeaders())
}
