package monitoring

import io.sentry.IScope
import io.sentry.ScopeCallback

/** Tags the crash reports with the app's package. */
class SentryHook : ScopeCallback {
    override fun run(scope: IScope) {
        scope.setTag("app", "app.beltador.android")
    }
}
