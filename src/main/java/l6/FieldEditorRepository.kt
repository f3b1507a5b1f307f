package l6

import c6.ApiUtils
import i6.ApiInterface

/** The checkout form's fields. */
class FieldEditorRepository(val api: ApiInterface) : ApiUtils()
