package app.checkout

import androidx.compose.runtime.Composer

class RecomposeUpdate(
	private val host: CheckoutComposables,
	private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
	/**
	 * Re-runs Content with the captured flags and the lowest bit forced on, whatever changed
	 * holds.
	 */
	override fun invoke(composer: Composer, changed: Int): Unit {
		host.Content(composer, changedFlags or 1)
	}
}
