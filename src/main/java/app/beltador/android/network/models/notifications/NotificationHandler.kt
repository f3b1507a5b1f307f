/*
 * Each field defaults to an empty string, so an unset field reads as "" rather than null.
 */
package app.beltador.android.network.models.notifications

/** A push notification's deep link. */
class NotificationHandler {
    var item_title: String = ""
    var item_id: String = ""
    var slug: String = ""
    var item_type: String = ""
    var web_view_url: String = ""
    var post_type: String = ""
    var rest_base: String = ""
}
