package b0

/** `config.AppConfigHolder` under the name these files import. */
typealias AppConfigHolder = config.AppConfigHolder
