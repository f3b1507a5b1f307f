package app.network

/** `app.beltador.android.network.Resource` under the name these files import. */
typealias Resource<T> = app.beltador.android.network.Resource<T>
