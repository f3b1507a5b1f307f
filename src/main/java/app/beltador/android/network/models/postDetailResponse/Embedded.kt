package app.beltador.android.network.models.postDetailResponse

/** A post's `_embedded` block as the server sends it; the app reads none of its fields. */
class Embedded
