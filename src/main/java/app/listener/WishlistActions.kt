/*
 * Lets this package refer to listeners.WishlistActions by the same name.
 */
package app.listener

typealias WishlistActions = listeners.WishlistActions
