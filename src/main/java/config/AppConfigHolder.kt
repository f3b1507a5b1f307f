package config

import androidx.compose.ui.graphics.Color
import app.beltador.android.network.models.defaultData.AppData
import app.beltador.android.network.models.defaultData.DefaultData

/** A theme colour set: its [colors], none while the theme's colour data carries none. */
class ThemeColors(val colors: List<Color>? = null) {
    val buttonText get() = colors
    val buttonTextColors get() = colors
}

object AppConfigHolder {
    /** Whether logout also signs the user out on the server. */
    @JvmField var logoutTaskEnabled: Boolean = true

    /** Whether fetched blog categories are kept in the local database, and read from it without a session. */
    @JvmField var useDatabase: Boolean = true

    /** The default data in use: the splash screen's, which ApiData keeps. */
    @JvmField var defaultData: DefaultData? = null

    /** The button text colours of the theme. */
    @JvmStatic fun getConfig() = ThemeColors()

    @JvmStatic fun getAppConfig() = getConfig()

    /** The colour set one of the theme's colour objects describes. */
    @JvmStatic fun colorsOf(data: AppData?) = ThemeColors()

    @JvmStatic fun parseButtonStyle(data: AppData) = colorsOf(data)

    @JvmStatic fun toThemeColors(data: AppData) = colorsOf(data)
}
