package app.beltador.android.network.models.pagesData

/** The pages: a JSON array of items. */
class PagesData : ArrayList<PagesDataItem>()
