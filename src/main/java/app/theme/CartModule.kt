package app.theme

/** `theme.CartModule` under the name these files import. */
typealias CartModule = theme.CartModule
