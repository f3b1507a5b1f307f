package app.theme

/** `theme.ThemeUtils` under the name these files import. */
typealias AppTheme = theme.ThemeUtils
