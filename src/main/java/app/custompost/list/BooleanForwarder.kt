/*
 * Wraps a Boolean callback as an (Any?) handler; any non-Boolean argument, null included, throws
 * on the cast.
 */
package app.custompost.list

private fun BooleanForwarder(
    callback: (Boolean) -> Unit
): (Any?) -> Unit = { flag ->
    callback(flag as Boolean)
}
