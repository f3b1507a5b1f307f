package app.model

/** A page a page's detail lists (its child pages): its id and title. */
class FilterItem(var id: String? = null, var title: String? = null)
