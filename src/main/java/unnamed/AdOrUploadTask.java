/*
 * Runnable that holds one of two deferred jobs, picked by which constructor built it. The first
 * constructor sets mode 0, and run() passes the callback, ad, string and attempt to the static
 * com.chartboost.sdk.impl.d.a. The second sets mode 1, and run() does an upload pass for one
 * transport context. That pass first runs a critical section over the event store under the
 * uploader's guard, then checks the active network, and then either uploads at once or reschedules
 * inside the guard. The completion runnable in extra runs in the finally block, whichever path is
 * taken.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class AdOrUploadTask implements Runnable {
    /**
     * Mode is set only by the constructors: 0 for the ad-callback job and 1 for the upload job.
     */
    public final int mode;
    public final Object target;
    public final Object payload;
    public final Object extra;
    public final int attempt;

    public AdOrUploadTask(AdCallback target, Ad payload, String extra, int attempt) {
        this.mode = 0;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.attempt = attempt;
    }

    public AdOrUploadTask(Uploader target, TransportContext payload, int attempt, Runnable extra) {
        this.mode = 1;
        this.target = target;
        this.payload = payload;
        this.attempt = attempt;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int attempt = this.attempt;
        Object extra = this.extra;
        Object payload = this.payload;
        Object target = this.target;
        // Any mode other than 0 takes the upload path, so the casts below assume the second
        // constructor supplied target, payload and extra.
        switch (mode) {
            case 0 -> {
                com.chartboost.sdk.impl.d.a((AdCallback) target, (Ad) payload, (String) extra, attempt);
            }
            default -> {
                Uploader uploader = (Uploader) target;
                TransportContext tc = (TransportContext) payload;
                Runnable runnable = (Runnable) extra;
                SynchronizationGuard guard = uploader.f;
                try {
                    EventStore eventStore = uploader.c;
                    // This section must finish before the network check. If it throws
                    // SynchronizationException, control jumps to the catch, so neither the upload
                    // nor the reschedule happens.
                    guard.runCriticalSection(new androidx.core.view.inputmethod.a_2(eventStore, 14));
                    boolean isConnected = false;
                    // isConnected stays false both when there is no active network (null) and when
                    // one exists but is not connected.
                    NetworkInfo networkInfo = ((ConnectivityManager) uploader.a.getSystemService("connectivity")).getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        isConnected = true;
                    }
                    // Without a network the upload is rescheduled instead of run now.
                    if (isConnected) {
                        uploader.a(tc, attempt);
                    } else {
                        guard.runCriticalSection(new RescheduleCriticalSection(attempt, uploader, tc));
                    }
                } catch (SynchronizationException e) {
                    // On a guard failure the attempt count goes up by one: attempt 2 is passed on
                    // as 3.
                    uploader.d.a(tc, attempt + 1);
                } finally {
                    // Runs after a direct upload, after a reschedule and after a
                    // SynchronizationException alike. Other exceptions also pass through here
                    // before they propagate.
                    runnable.run();
                }
            }
        }
    }
}
