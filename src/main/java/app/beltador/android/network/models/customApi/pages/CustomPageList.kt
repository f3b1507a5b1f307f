package app.beltador.android.network.models.customApi.pages

/** `app.beltador.android.network.models.pagesData.PagesData` under the name these files import. */
typealias CustomPageList = app.beltador.android.network.models.pagesData.PagesData
