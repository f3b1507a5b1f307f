/*
 * Runs one deferred action chosen by an integer kind: scheduling a profile write on the main
 * thread, moving a product detail pager to a selected image, or giving a compose view the height
 * of a layout. The constructor stores the kind, target and argument once, and run reads them on
 * each call.
 */
package tasks;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import androidx.profileinstaller.ProfileInstallerInitializer;

import app.beltador.android.network.models.productDetail.ProductDetailsImageModel;

import com.appmysite.baselibrary.composeview.AmsComposeView;

import androidx.profileinstaller.ProfileInstaller;

import bindings.ProductDetailFragmentBinding;

import java.util.Random;

import app.checkout.DashboardFragment;
import app.checkout.ProductDetailFragment;

import kotlin.jvm.internal.Intrinsics;

// Runs one of several small tasks, selected by kind, on a target with one argument.
public final class TaskRunnable implements Runnable {
    /**
     * Kinds 0, 2 and 3 are handled; the fields are final, so one instance always repeats the same
     * action.
     */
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
        // ClassCastException. Any other kind does nothing.
        switch (kind) {
            case 0: {
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) target;
                Context context = (Context) argument;
                // Calling getClass throws NullPointerException on a null target before anything is
                // scheduled.
                initializer.getClass();
                // From API 28 the handler is asynchronous; older versions use a plain main-looper
                // Handler.
                Handler mainHandler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Handler.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so nextInt returns 0 to 999 and the delay falls
                // between 5000 and 5999 ms.
                int delay = new Random().nextInt(Math.max(1000, 1)) + 5000;
                // The posted lambda keeps the context until the write runs on the main thread.
                mainHandler.postDelayed(() -> ProfileInstaller.writeProfile(context), delay);
                break;
            }
            case 2: {
                ProductDetailFragment fragment = (ProductDetailFragment) target;
                ProductDetailsImageModel image = (ProductDetailsImageModel) argument;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int fragmentInit = ProductDetailFragment.STABLE;
                ProductDetailFragmentBinding binding = fragment.getBinding();
                int position = image.getSelectedImage();
                // The pager moves first, then showSelectedImage gets the same index along with the
                // fragment's images list.
                binding.pager.setCurrentItem(position);
                ProductDetailFragment.showSelectedImage(fragment, image.getSelectedImage(), fragment.images);
                break;
            }
            case 3: {
                AmsComposeView view = (AmsComposeView) target;
                RelativeLayout layout = (RelativeLayout) argument;
                int fragmentInit = DashboardFragment.STABLE;
                // This uses the layout's current height, which is 0 if the layout has not been
                // measured yet.
                view.setMinimumHeight(layout.getHeight());
                break;
            }
        }
    }
}
