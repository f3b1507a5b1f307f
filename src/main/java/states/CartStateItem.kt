package states

/** How the detail screen's cart button looks: its label and its colours (ARGB). */
class CartStateItem(val label: String, val background: Long, val textColor: Long)
