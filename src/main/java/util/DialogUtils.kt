package util

/** `localization.DialogUtils` under the name these files import. */
typealias DialogUtils = localization.DialogUtils
