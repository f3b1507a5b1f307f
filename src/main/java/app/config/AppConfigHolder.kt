package app.config

/** `config.AppConfigHolder` under the name these files import. */
typealias AppConfigHolder = config.AppConfigHolder
