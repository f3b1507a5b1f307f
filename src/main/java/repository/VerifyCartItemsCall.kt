package repository

import app.beltador.android.network.models.cart.VerifyCartItems

class VerifyCartItemsCall(
    val repository: ApiOnlyRepository,
    val items: VerifyCartItems,
    val url: String?
) {
    /**
     * A null url is forwarded as-is, and headers take no argument here.
     */
    suspend operator fun invoke() = run {
        val headers = repository.headers()
        repository.api.verifyCartItems(
            items,
            url,
            headers
        )
    }
}
