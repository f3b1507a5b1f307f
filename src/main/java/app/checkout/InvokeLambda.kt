/*
 * Wraps a no-argument click callback as a Function0 that runs it.
 */
package app.checkout

class InvokeLambda(private val onClick: () -> Unit) : Function0<Unit> {
    override fun invoke() = onClick()
}
