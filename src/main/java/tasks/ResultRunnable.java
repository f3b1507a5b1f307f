package tasks;

import android.content.pm.PackageManager;

import androidx.profileinstaller.ProfileInstallReceiver;

/**
 * Holds a code and error so the callback can run later, such as on another thread.
 */
public final class ResultRunnable implements Runnable {
    public final androidx.profileinstaller.c_2.c_3 callback;
    public final int code;
    public final Object error;

    public ResultRunnable(ProfileInstallReceiver.a_2 callback, int code, PackageManager.NameNotFoundException error) {
        this.callback = callback;
        this.code = code;
        this.error = error;
    }

    @Override
    public final void run() {
        callback.b(code, error);
    }
}
