/*
 * Supplies a fragment's host-activity ViewModelStore, and applies system bar insets as view
 * padding while storing the top inset in a shared static.
 */
package listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import display.ScreenMetrics;

import kotlin.jvm.internal.Intrinsics;

public final class AppInitHelper implements OnApplyWindowInsetsListener {
    /**
     * requireActivity throws IllegalStateException if the fragment is not attached; message is
     * only the text used by the null check.
     */
    public static ViewModelStore getActivityViewModelStore(Fragment fragment, String message) {
        ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, message);
        return viewModelStore;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Intrinsics.checkNotNullParameter(view, "view");
        // 7 selects the system bars insets
        Insets insets = windowInsets.getInsets(7);
        Intrinsics.checkNotNullExpressionValue(insets, "windowInsets.getInsets(W…Compat.Type.systemBars())");
        // Top padding stays 0 and the top inset goes to ScreenMetrics instead; e.g. insets left 0,
        // top 63, right 0, bottom 126 give bottom padding 126 and statusBarHeight 63.
        view.setPadding(insets.left, 0, insets.right, insets.bottom);
        ScreenMetrics.statusBarHeight = insets.top;
        // Returning CONSUMED keeps these insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED;
    }
}
