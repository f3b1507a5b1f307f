package repository

import config.ServerConfig
import app.beltador.android.network.models.customMenu.CustomMenu
import app.beltador.android.network.models.customMenu.CustomMenuItem
import app.entities.PrimaryMenu
import app.entities.SecondaryMenu

/**
 * The primary ([primary] true) or secondary menu in [languageIdString] and [currencyId]. A menu from the server
 * replaces the stored one; when the server cannot be reached, the stored menu is the answer (if there is one).
 */
fun MenuRequest(
    repository: MenuRepository, languageIdString: String, currencyId: String, primary: Boolean
): suspend () -> CustomMenu = {
    val dao = repository.database?.menuDao()
    val query = hashMapOf("type" to if (primary) "primary" else "secondary", "lang" to languageIdString, "currency" to currencyId)
    try {
        val menu = repository.api.getMenu(ServerConfig.wordpressV2BaseUrl + "/api/menus", repository.buildHeaders(), query)
        val rows = menu.data.orEmpty().map { it.toRow() }
        if (primary) dao?.insertPrimaryMenus(ArrayList(rows))
        else dao?.insertSecondaryMenus(rows.mapTo(ArrayList()) {
            SecondaryMenu(it.menuId, it.title, it.type, it.`object`, it.objectId, it.postType, it.url, it.children)
        })
        menu
    } catch (e: Exception) {
        val stored = (if (primary) dao?.getPrimaryMenus() else dao?.getSecondaryMenus()).orEmpty()
        if (stored.isEmpty()) throw e
        CustomMenu(stored.map { it.toItem() })
    }
}

private fun CustomMenuItem.toRow(): PrimaryMenu = PrimaryMenu(
    menu_id.orEmpty(), title.orEmpty(), type.orEmpty(), `object`.orEmpty(), object_id.orEmpty(), post_type.orEmpty(),
    url.orEmpty(), children.orEmpty().map { it.toRow() }
)

private fun PrimaryMenu.toItem(): CustomMenuItem =
    CustomMenuItem(menuId, title, type, `object`, objectId, postType, url, children.map { it.toItem() })
