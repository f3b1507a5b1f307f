package listeners;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.JsonReader;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import display.ScreenMetrics;

import java.io.IOException;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import s0.o2_2;

public final class AppInitHelper implements OnApplyWindowInsetsListener, ea.m_2.a_2, se.f_2.a_2, vd.a_2.a_3 {
    /**
     * Uses the activity's store, so fragments of the same activity share view models. The message
     * labels the null-check failure.
     */
    public static ViewModelStore getActivityViewModelStore(Fragment fragment, String message) {
        ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, message);
        return viewModelStore;
    }

    /**
     * Zero counts as a missing value and throws NullPointerException. Any other value passes.
     */
    public static void checkNotNull(int i) {
        if (i == 0) {
            NullPointerException exception = new NullPointerException();
            String name = Intrinsics.class.getName();
            Intrinsics.l(name, exception);
            throw exception;
        }
    }

    public static void encodeWithTags(int flags, a1.a_2 content, o2_2 state, s0.k_2 composer, int firstValue, int secondValue) {
        // Content runs first, then the two values go to the composer in argument order.
        content.c(state, composer, flags);
        composer.e(firstValue);
        composer.e(secondValue);
    }

    @Override
    public Object b(JsonReader jsonReader) throws IOException {
        fe.d_2 encoder = vd.a_2.a;
        jsonReader.beginObject();
        String libraryName = null;
        String arch = null;
        String buildId = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            Objects.requireNonNull(nextName);
            switch (nextName) {
                case "libraryName":
                    libraryName = jsonReader.nextString();
                    Objects.requireNonNull(libraryName, "Null libraryName");
                    break;
                case "arch":
                    arch = jsonReader.nextString();
                    Objects.requireNonNull(arch, "Null arch");
                    break;
                case "buildId":
                    buildId = jsonReader.nextString();
                    Objects.requireNonNull(buildId, "Null buildId");
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        String missing = "";
        if (arch == null) {
            missing = missing + " arch";
        }
        if (libraryName == null) {
            missing = missing + " libraryName";
        }
        if (buildId == null) {
            missing = missing + " buildId";
        }
        if (missing.isEmpty()) {
            return new ud.d_2(arch, libraryName, buildId);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    @Override
    public String c(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Returns the minimum SDK level as text, or an empty string when there is no
        // ApplicationInfo.
        return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    @Override
    public void d(boolean enabled) {
        // False does nothing. When true, any Throwable is caught here and never reaches the
        // caller.
        if (enabled) {
            v9.a_2 instance = v9.a_2.a;
            if (!ja.a_2.b(v9.a_2.class)) {
                try {
                    v9.a_2.b = true;
                    v9.a_2.a.a();
                } catch (Throwable th) {
                    ja.a_2.a(v9.a_2.class, th);
                }
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Intrinsics.checkNotNullParameter(view, "view");
        // 7 selects the system bars insets
        Insets insets = windowInsets.getInsets(7);
        Intrinsics.checkNotNullExpressionValue(insets, "windowInsets.getInsets(W…Compat.Type.systemBars())");
        // The top inset is not applied as padding. It is recorded instead, so content can handle
        // the status bar height itself.
        view.setPadding(insets.left, 0, insets.right, insets.bottom);
        ScreenMetrics.statusBarHeight = insets.top;
        // Consumed, so child views receive no further insets.
        return WindowInsetsCompat.CONSUMED;
    }
}
