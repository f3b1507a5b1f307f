package filter

import java.io.Serializable

/** An image of a card: its address. */
class FilterItem(var localPath: String? = null) : Serializable
