package repository

import base.ApiUtils
import api.ApiInterface

/** The checkout form's fields. */
class FieldEditorRepository(val api: ApiInterface) : ApiUtils()
