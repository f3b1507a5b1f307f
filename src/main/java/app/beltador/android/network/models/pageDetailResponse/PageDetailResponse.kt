package app.beltador.android.network.models.pageDetailResponse

/** A page; the app reads none of its fields yet. */
class PageDetailResponse
