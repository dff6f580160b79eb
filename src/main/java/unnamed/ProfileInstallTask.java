/*
 * Runnable that, with kind 0, moves profile installation onto a new background thread. With any
 * other kind, it runs ProfileInstaller.b for the context on the current thread.
 */
package unnamed;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ProfileInstallTask implements Runnable {
    public final int kind;
    public final Context context;

    public ProfileInstallTask(Context context, int kind) { this.kind = kind; this.context = context; }

    @Override
    public final void run() {
        switch (kind) {
            // The pool has zero core threads and at most one worker, so its thread does not stay
            // alive once idle. It re-posts this task as kind 1 to do the actual install.
            case 0: new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new ProfileInstallTask(context, 1)); break;
            default: ProfileInstaller.b(context, new ProfileInstallCallback(18), ProfileInstaller.a, false); break;
        }
    }
}
