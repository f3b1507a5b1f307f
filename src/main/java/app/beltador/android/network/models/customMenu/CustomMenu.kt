package app.beltador.android.network.models.customMenu

/** A navigation menu (primary or secondary) as the server sends it. */
class CustomMenu(
    var data: List<CustomMenuItem>? = null
)

/** A menu entry; the same fields as a row of the Room menu tables. */
class CustomMenuItem(
    var menu_id: String? = null,
    var title: String? = null,
    var type: String? = null,
    var `object`: String? = null,
    var object_id: String? = null,
    var post_type: String? = null,
    var url: String? = null,
    var children: List<CustomMenuItem>? = null
)
