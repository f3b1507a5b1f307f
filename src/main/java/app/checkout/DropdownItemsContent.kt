/*
 * Emits one styled dropdown menu row per string in a fixed list. Each row gets a click handler
 * built from the shared selection, expanded and text states.
 */
package app.checkout

import androidx.compose.foundation.background
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * The lambda's ColumnScope receiver is not used. The rows come from plain iteration over the list,
 * which is read at each composition.
 */
class DropdownItemsContent(
    private val items: ArrayList<String>,
    private val selected: MutableState<String>,
    private val expanded: MutableState<Boolean>,
    private val stateText: MutableState<String>,
    private val fragment: BillingDetailsFragment
) : @Composable (androidx.compose.foundation.layout.ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: androidx.compose.foundation.layout.ColumnScope) {
        for (item in items) {
            DropdownMenuItem(
                modifier = Modifier.background(fragment.menuItemBackgroundColor),
                onClick = remember(selected, item, expanded, stateText) { ResetFieldsLambda(selected, item, expanded, stateText) },
                content = { DropdownItemLabel(item, fragment) }
            )
        }
    }
}
