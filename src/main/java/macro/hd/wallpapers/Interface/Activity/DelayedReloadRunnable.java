/*
 * When run, it schedules a ReloadRunnable that wraps this object to run two seconds later.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.os.Handler;

class DelayedReloadRunnable implements Runnable {
    public final MainNavigationActivity activity;

    public DelayedReloadRunnable(MainNavigationActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // new Handler() binds to the calling thread's Looper, so run must execute on a thread that
        // has one.
        new Handler().postDelayed(new ReloadRunnable(this), 2000L);
    }
}
