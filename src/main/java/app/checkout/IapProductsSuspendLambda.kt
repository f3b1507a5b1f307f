/*
 * Opens a new CheckoutFragment through the owner's showFragment when this suspend lambda runs.
 */
package app.checkout

import kotlinx.coroutines.CoroutineScope

class IapProductsSuspendLambda(val owner: ProductListComposeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.showFragment(CheckoutFragment())
    }
}
