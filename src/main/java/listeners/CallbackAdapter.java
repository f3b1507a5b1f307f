/*
 * Adapts one stored target to three callback interfaces, and each callback casts target to a
 * different type. An instance must therefore only serve the callback that matches its target: an
 * ObjectRef for Sentry options, a RefreshableListFragment for swipe refresh, or a Function1 for a
 * string success result.
 */
package listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import checkout.RefreshableListFragment;

import androidx.paging.PagingDataAdapter;

import com.google.android.gms.tasks.OnSuccessListener;

import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.Sentry;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class CallbackAdapter implements Sentry.OptionsConfiguration<SentryAndroidOptions>, SwipeRefreshLayout.OnRefreshListener, OnSuccessListener {
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void configure(SentryAndroidOptions options) {
        Ref.ObjectRef env = (Ref.ObjectRef) this.target;
        Intrinsics.checkNotNullParameter(env, "$env");
        Intrinsics.checkNotNullParameter(options, "options");
        // Uses the ref's element as it is when configure runs, not as it was when the adapter was
        // built.
        options.setEnvironment((String) env.element);
    }

    @Override
    public final void onRefresh() {
        RefreshableListFragment fragment = (RefreshableListFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // An unset mAdapter throws UninitializedPropertyAccessException instead of ignoring the
        // pull.
        PagingDataAdapter adapter = fragment.mAdapter;
        if (adapter != null) {
            adapter.refresh();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
    }

    @Override
    public final void onSuccess(Object result) {
        Function1 identityCallback = (Function1) this.target;
        String languageCode = (String) result;
        Intrinsics.checkNotNullParameter(identityCallback, "$identity");
        // "und" marks an undetermined language
        if (Intrinsics.areEqual(languageCode, "und")) {
            identityCallback.invoke(new Pair<>(Boolean.FALSE, ""));
            return;
        }
        // Any other code is passed on with true, e.g. "fr" yields (true, "fr").
        identityCallback.invoke(new Pair<>(Boolean.TRUE, languageCode));
    }

}
