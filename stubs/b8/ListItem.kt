/* Stand-in for the maker's base library (not served): an item of its page list. */
package b8

interface ListItem
