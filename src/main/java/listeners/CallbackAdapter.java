package listeners;

import android.database.Cursor;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import checkout.RefreshableListFragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.p1_2;
import io.sentry.q1_2;
import io.sentry.w1_2;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import o4.e2_2;

import sd.r0_2;

import ue.e0_2;

/**
 * One adapter backs several callback interfaces. Each method casts the target to its own type, so
 * an instance works only for the callback that matches what was passed in.
 */
public final class CallbackAdapter implements w1_2.a_2, SwipeRefreshLayout.OnRefreshListener, OnSuccessListener, fb.p_2.a_2, Continuation, GoogleMap.OnCameraMoveCanceledListener, q1_2 {
    public final Object target;

    public CallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public final void a(SentryOptions sentryOptions) {
        Ref.ObjectRef env = (Ref.ObjectRef) this.target;
        SentryOptions options = (SentryAndroidOptions) sentryOptions;
        Intrinsics.checkNotNullParameter(env, "$env");
        Intrinsics.checkNotNullParameter(options, "options");
        // Reads the reference's value at the moment the options are configured.
        options.setEnvironment((String) env.element);
    }

    @Override
    public final Object apply(Object obj) {
        fb.p_2 store = (fb.p_2) this.target;
        Cursor cursor = (Cursor) obj;
        va.b_2 encoding = fb.p_2.s;
        Objects.requireNonNull(store);
        // Marks every row with the same reason, reading column 0 as the id and column 1 as text.
        while (cursor.moveToNext()) {
            store.g(cursor.getInt(0), bb.c_2.a_2.MESSAGE_TOO_OLD, cursor.getString(1));
        }
        return null;
    }

    @Override
    public final void c(p1_2 holder) {
        io.sentry.android.core.internal.gestures.d_2 gestureHandler = (io.sentry.android.core.internal.gestures.d_2) this.target;
        Objects.requireNonNull(gestureHandler);
        // The comparison and the call happen under one lock, so the match cannot change between
        // them.
        synchronized (holder.n) {
            if (holder.b == gestureHandler.e) {
                holder.a();
            }
        }
    }

    @Override
    public final void onRefresh() {
        RefreshableListFragment fragment = (RefreshableListFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        e2_2 adapter = fragment.mAdapter;
        if (adapter != null) {
            // Refreshing requires mAdapter to be set first, otherwise this throws.
            adapter.i();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
    }

    @Override
    public final void onCameraMoveCanceled() {
        e0_2 mapNode = (e0_2) this.target;
        Intrinsics.checkNotNullParameter(mapNode, "this$0");
        // A cancelled camera move resets this state to false.
        mapNode.e.a_5.setValue(Boolean.FALSE);
    }

    @Override
    public final void onSuccess(Object obj) {
        Function1 identityCallback = (Function1) this.target;
        String languageCode = (String) obj;
        Intrinsics.checkNotNullParameter(identityCallback, "$identity");
        // "und" marks an undetermined language
        if (Intrinsics.areEqual(languageCode, "und")) {
            // An undetermined result gives (false, ""). Any other code gives (true, code).
            identityCallback.invoke(new Pair<>(Boolean.FALSE, ""));
            return;
        }
        identityCallback.invoke(new Pair<>(Boolean.TRUE, languageCode));
    }

    @Override
    public final Object then(Task task) {
        CountDownLatch latch = (CountDownLatch) this.target;
        ExecutorService executor = r0_2.a;
        // Counts down without inspecting the task, so a waiting thread is released on failure too.
        latch.countDown();
        return null;
    }
}
