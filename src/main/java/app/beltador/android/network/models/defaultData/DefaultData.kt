package app.beltador.android.network.models.defaultData

/** The app's configuration from the server: endpoints, theme and store settings. */
class DefaultData(
    var api_version_info: ApiVersionInfo? = null,
    var theme: Theme? = null,
    var currency: String? = null,
    var currency_symbol: String? = null,
    var date_format: String? = null,
    var user_id: String? = null,
    var service: Int = 0,
    var account_settings: List<AccountSetting>? = null,
    var ams_users_can_register: Boolean = false
)

class AccountSetting(
    var id: String? = null,
    var value: Any? = null
)
