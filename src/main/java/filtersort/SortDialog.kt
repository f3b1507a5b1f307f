package filtersort

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment

/** A sort option as the dialog lists it: its label, its fixed index and whether it is the current sort. */
class FilterItem(var name: String, var index: Int, var selected: Boolean)

/** The options the sort dialog shows. */
class SortState {
    var items: List<FilterItem> = emptyList()
}

/** A filter attribute (id, label) with its terms as children. */
class FilterOption {
    var id: String? = null
    var label: String? = null
    var children: ArrayList<FilterOption> = ArrayList()
    var selected: Boolean = false
}

interface SortDialogListener {
    fun onSortSelected(sortName: String)
}

/** Lists the sort options, one radio button each; a pick goes to the listener by its label and closes the dialog. */
class SortDialog : DialogFragment() {
    var sortState: SortState? = null
    val itemMap: MutableMap<String, FilterItem> = LinkedHashMap()
    var listener: SortDialogListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        itemMap.values.sortedBy { it.index }.forEach { item ->
            list.addView(RadioButton(requireContext()).apply {
                text = item.name
                isChecked = item.selected
                setOnClickListener {
                    listener?.onSortSelected(item.name)
                    dismiss()
                }
            })
        }
        return Dialog(requireContext()).apply { setContentView(list) }
    }
}
