/*
 * Casts the argument to Boolean, logs it, then forwards it; other types throw.
 */
package app.custompost.list

import app.util.DialogUtils

private fun IapStatusCallback(
    callback: (Boolean) -> Unit
): (Any?) -> Unit = { status ->
    val isIap = status as Boolean
    DialogUtils.log("ValueOfIsIAP", isIap.toString())
    callback(isIap)
}
