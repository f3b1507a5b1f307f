package repository

/** The splash screen's repository, [SingleApiRepository], under the name the splash calls use. */
typealias SplashRepository = SingleApiRepository
