package monitoring

import io.sentry.Breadcrumb
import io.sentry.IScope
import io.sentry.ScopeCallback

/** Leaves a breadcrumb for the app's start. */
class BreadcrumbHook : ScopeCallback {
    override fun run(scope: IScope) {
        scope.addBreadcrumb(Breadcrumb.info("app started"))
    }
}
