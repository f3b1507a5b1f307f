package app.theme

/** `theme.appFontFamily` under the name these files import. */
val appFontFamily get() = theme.appFontFamily
