package app.beltador.android.network.models.adminLogout

/** An answer with no content. */
class EmptyClass
