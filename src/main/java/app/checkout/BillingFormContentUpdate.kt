package app.checkout

import androidx.compose.runtime.Composer

internal class BillingFormContentUpdate(
    private val component: CheckoutComposables,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * Ignores the incoming changed value and reuses the captured flags with the lowest bit set,
     * e.g. 4 becomes 5.
     */
    override fun invoke(composer: Composer, changed: Int) {
        CheckoutComposables.renderContent(component, composer, changedFlags or 1)
    }
}
