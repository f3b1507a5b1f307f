package app.beltador.android.network.models.customApi.webview

/** A custom API's web view page. */
class CustomApiWebview(var title: String? = null, var url: String? = null)
