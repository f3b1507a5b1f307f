package tasks;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.beltador.android.network.models.productDetail.ProductDetailsImageModel;

import cg.o_2;

import com.appmysite.baselibrary.composeview.AmsComposeView;

import adapters.CouponAdapter;

import io.sentry.transport.d_2;

import java.util.Random;

import delegates.DelegateFactory;

import checkout.CheckoutStepFragment;
import checkout.ProductDetailFragment;

import providers.Factory;
import providers.Provider;

import qg.l_2;

// Runs one of several small tasks, selected by kind, on a target with one argument.
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        // kind fixes the types of target and argument; a mismatched pair throws
        // ClassCastException. Any kind outside 0 to 5 takes the default branch.
        switch (kind) {
            case 0: {
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) target;
                Context context = (Context) argument;
                initializer.getClass();
                // From API 28 the handler comes from ProfileInstallerInitializer.b_2.a; older
                // versions use a plain main-looper Handler.
                Handler mainHandler = Build.VERSION.SDK_INT >= 28 ? ProfileInstallerInitializer.b_2.a(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // nextInt(1000) gives 0 to 999, so the delay is 5000 to 5999 ms.
                int delay = new Random().nextInt(Math.max(1000, 1)) + 5000;
                mainHandler.postDelayed(new androidx.activity.h_2(context, 2), delay);
                break;
            }
            case 1: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
                futures.InnerFuture innerFuture = (futures.InnerFuture) argument;
                l_2.g(worker, "this$0");
                l_2.g(innerFuture, "$innerFuture");
                Object obj = worker.o;
                o_2 unit;
                // Holding worker.o makes the check of p and the completion of q one step.
                synchronized (obj) {
                    // When p is set, q gets a new fixed result instead of following innerFuture.
                    if (worker.p) {
                        settable.ResultFuture<androidx.work.c_2.a_2> future = worker.q;
                        l_2.f(future, "future");
                        String tag = constraints.ConstraintLogs.TAG;
                        future.complete(new androidx.work.c_2.a_2.b_2());
                    } else {
                        worker.q.completeWith(innerFuture);
                    }
                    unit = o_2.a;
                }
                break;
            }
            case 2: {
                ProductDetailFragment fragment = (ProductDetailFragment) target;
                ProductDetailsImageModel image = (ProductDetailsImageModel) argument;
                l_2.g(fragment, "this$0");
                int i = ProductDetailFragment.STABLE;
                CouponAdapter adapter = (CouponAdapter) fragment.getBinding();
                int position = image.getSelectedImage();
                // The pager and the shown image both move to the same selected index.
                adapter.pager.setCurrentItem(position);
                ProductDetailFragment.showSelectedImage(fragment, image.getSelectedImage(), fragment.images);
                break;
            }
            case 3: {
                AmsComposeView view = (AmsComposeView) target;
                RelativeLayout layout = (RelativeLayout) argument;
                int i2 = CheckoutStepFragment.STABLE;
                // Uses the layout height at the moment this runs.
                view.setMinimumHeight(layout.getHeight());
                break;
            }
            case 4: {
                DelegateFactory factory = (DelegateFactory) target;
                Provider provider = (Provider) argument;
                // The delegate may be set only once; a second call throws before anything changes.
                if (factory.delegate != DelegateFactory.UNSET) throw new IllegalStateException("provide() can be called only once.");
                Factory.Listener listener = null;
                // Taking and clearing the listener under the lock hands it to exactly one caller.
                synchronized (factory) {
                    Factory.Listener previousListener = factory.listener;
                    listener = previousListener;
                    factory.listener = null;
                    factory.delegate = provider;
                }
                // The listener is called after the lock is released.
                listener.onProvided(provider);
                break;
            }
            case 5: {
                io.sentry.android.core.a_2 state = (io.sentry.android.core.a_2) target;
                d_2 dateProvider = (d_2) argument;
                int i3 = io.sentry.android.core.a_2.y;
                state.getClass();
                // The time is stored before v is cleared.
                state.u = dateProvider.getCurrentTimeMillis();
                state.v.set(false);
                break;
            }
            default: {
                io.sentry.cache.f_2 cacheInstance = (io.sentry.cache.f_2) target;
                String release = (String) argument;
                // A null release goes to b_2.a with the options-cache folder instead of to i.
                if (release == null) {
                    io.sentry.cache.b_2.a(cacheInstance.a, ".options-cache", "release.json");
                } else {
                    cacheInstance.i(release, "release.json");
                }
                break;
            }
        }
    }
}
