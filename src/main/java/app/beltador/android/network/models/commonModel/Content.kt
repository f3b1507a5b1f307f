package app.beltador.android.network.models.commonModel

/** A post's or page's content as the server sends it; the app reads none of its fields. */
class Content
