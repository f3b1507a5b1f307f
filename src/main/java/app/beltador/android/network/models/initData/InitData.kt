package app.beltador.android.network.models.initData

/** The app's init data, loaded by the splash. */
class InitData
