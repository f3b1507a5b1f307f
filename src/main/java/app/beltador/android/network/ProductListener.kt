package app.beltador.android.network

/** `app.viewmodel.ListItemListener` under the name these files import. */
typealias ProductListener = app.viewmodel.ListItemListener
