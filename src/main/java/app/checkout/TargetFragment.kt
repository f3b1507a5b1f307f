package app.checkout

/** The home screen that NavigateHomeLambda loads: the same as `checkout.NavigationTargetFragment`. */
typealias TargetFragment = checkout.NavigationTargetFragment
