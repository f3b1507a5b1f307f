/* Stand-in for the maker's base library (not served): the page list's item listener. */
package j8

import b8.ListItem

fun interface OnItemClickListener {
    fun onItemClick(item: ListItem)
}
