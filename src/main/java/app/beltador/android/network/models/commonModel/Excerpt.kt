package app.beltador.android.network.models.commonModel

/** A post's excerpt as the server sends it; the app reads none of its fields. */
class Excerpt
