package config

/** The backend environment; `setServerUrls` sets the server URLs for "live", "dev", "test" and "stage". */
var environment: String = "live"

/** True when a preview launch handed the app its own client credentials and environment. */
var isAmsOverride: Boolean = false

var appUrl: String = ""

var appKey: String = ""
