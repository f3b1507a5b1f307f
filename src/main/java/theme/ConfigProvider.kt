package theme

/** The app's theme settings. */
object ConfigProvider {
    /** The theme: light or dark. */
    enum class ProviderKey { LIGHT, DARK }

    /** The theme the app shows now. */
    @JvmStatic
    fun getConfigProvider(): ProviderKey = CartModule.theme
}
