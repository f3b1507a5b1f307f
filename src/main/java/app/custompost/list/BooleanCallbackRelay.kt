/*
 * Passes every Boolean it receives unchanged to the wrapped callback.
 */
package app.custompost.list

class BooleanCallbackRelay(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        callback(value)
    }
}
