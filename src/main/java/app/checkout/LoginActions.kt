package app.checkout

/** The login screen's answers to a refused or failed sign-in: the translated message as a toast. */
typealias GenericErrorAction = TranslatedToastShower

/** Registration is closed for this email: the translated message as a toast (also called ValidEmailAction). */
typealias AmsRegistrationAction = TranslatedToastShower

typealias ValidEmailAction = AmsRegistrationAction
