package theme

/** The app's theme settings. */
object ConfigProvider {
    /** The theme: light or dark. */
    enum class ProviderKey { LIGHT, DARK }

    /** The same keys under the name the billing form uses. */
    object Mode {
        val LIGHT = ProviderKey.LIGHT
        val DARK = ProviderKey.DARK
    }

    /** The theme the app shows now. */
    @JvmStatic
    fun getConfigProvider(): ProviderKey = CartModule.theme
}
