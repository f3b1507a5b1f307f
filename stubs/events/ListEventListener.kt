/* Stand-in for the maker's base library (not served): the title bar's listener under this name. */
package events

typealias ListEventListener = titlebar.ListEventListener
