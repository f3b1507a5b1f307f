/*
 * Mutable holder for one page and its child pages; each var starts null.
 */
package app.pages.ui

class PageNode {
    public var id: String? = null
    public var title: String? = null
    public var url: String? = null
    public var summary: String? = null
    public var children: List<PageNode>? = null
    val path = ""
}
