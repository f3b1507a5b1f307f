package config

/** The in-memory configuration under this name. */
typealias AppConfig = AppConfigHolder
