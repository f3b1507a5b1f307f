package app.checkout

/** `ResetFieldsLambda` under the name these files import. */
typealias ItemListAdapter = ResetFieldsLambda
