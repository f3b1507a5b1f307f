/*
 * Key of up to three nullable values, compared field by field.
 */
package app.keys

internal data class EmptyKey(val first: Any? = null, val second: Any? = null, val third: Any? = null)
