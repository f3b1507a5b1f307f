package app.checkout

import androidx.compose.runtime.Composer

class ContentUpdateLambda(
    val content: CheckoutScreen,
    val flags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is ignored. The lowest bit is always set on the stored flags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        content.Content(composer, flags or 1)
    }
}
