package l6

class AdditionalFieldRegisterUserCoroutine(
    private val repository: AdditionalFieldRepository,
    private val endpoint: String,
    private val body: HashMap<String, Any>
) {

    /**
     * Headers take no token here; the same body is resent on each invocation.
     */
    suspend operator fun invoke() =
        repository.apiInterface.registerUser(endpoint, repository.buildHeaders(), body)
}
