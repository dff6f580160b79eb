/*
 * Posts a task with zero delay to a Handler bound to the calling thread's Looper, so the caller
 * must have one; the posted task prints the stack trace of any exception it catches.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.os.Handler;

class DeferredTaskRunnable implements Runnable {
    DeferredTaskRunnable() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        new Handler().postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                try {
                    DeferredTaskRunnable.this.getClass();
                    throw null;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }, 0L);
    }
}
