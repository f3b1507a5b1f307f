package app.beltador.android.network.models.error

/** The server's error body: `{"code": ..., "message": ..., "data": {"status": ...}}`. */
class ErrorBody(val code: String? = null, val message: String? = null, val data: ErrorData? = null)

class ErrorData(val status: Int? = null)
