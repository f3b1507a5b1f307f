/*
 * Emits one dropdown menu row per string in a list held in Compose state. Each row's click handler
 * is tied to the shared selection and expanded flag.
 */
package app.checkout

import androidx.compose.foundation.background
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class DropdownOptionsContent(
    private val items: MutableState<ArrayList<String>>,
    private val selected: MutableState<String>,
    private val expanded: MutableState<Boolean>,
    private val fragment: BillingDetailsFragment
) : @Composable (androidx.compose.foundation.layout.ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: androidx.compose.foundation.layout.ColumnScope) {

        // Reading items.value subscribes this composition to the state, so assigning a new list
        // redraws the menu rows.
        for (entry in items.value) {

            DropdownMenuItem(
                modifier = Modifier.background(fragment.menuItemBackgroundColor),
                onClick = remember(selected, entry, expanded) { OptionSelectAction(selected, entry, expanded) },
                content = { OptionLabel(entry, fragment) }
            )

        }
    }
}
