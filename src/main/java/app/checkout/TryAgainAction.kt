package app.checkout

/** Shows the (translated) try-again message as a toast when the shipping methods could not be loaded. */
internal typealias TryAgainAction = ShowTranslationToast2

/** The same, for a failed request. */
internal typealias TryAgainErrorAction = ShowTranslationToast2
