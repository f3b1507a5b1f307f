package fragments

/** `checkout.SplashFragment` under the name these files import. */
typealias WelcomeFragment = checkout.SplashFragment
