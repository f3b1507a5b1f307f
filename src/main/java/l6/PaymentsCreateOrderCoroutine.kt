package l6

class PaymentsCreateOrderCoroutine(
    private val repository: PaymentsRepository,
    private val endpoint: String,
    private val token : String,
    private val body: HashMap<String, Any>
) {

    /**
     * Headers are built from the token each call; repeated invokes resend the order body.
     */
    suspend operator fun invoke() =
        repository.api.createOrder(endpoint, repository.buildHeaders(token), body)
}
