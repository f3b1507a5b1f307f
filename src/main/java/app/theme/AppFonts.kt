package app.theme

/** `theme.Fonts` under the name these files import. */
typealias AppFonts = theme.Fonts
