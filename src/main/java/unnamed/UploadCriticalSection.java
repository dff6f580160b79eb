/*
 * Critical section for the uploader's SynchronizationGuard that returns a value read from the
 * uploader's event store for one transport context. Mode 0 returns uploader.c.R(tc), and any other
 * mode returns uploader.c.T(tc). runCriticalSection hands back whatever execute() returns.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class UploadCriticalSection implements SynchronizationGuard.CriticalSection {
    public final int mode;
    public final Uploader uploader;
    public final TransportContext context;

    public UploadCriticalSection(Uploader uploader, TransportContext context, int mode) {
        this.mode = mode;
        this.uploader = uploader;
        this.context = context;
    }

    @Override
    public final Object execute() {
        int mode = this.mode;
        TransportContext tc = this.context;
        Uploader uploader = this.uploader;
        switch (mode) {
            case 0 -> {
                return uploader.c.R(tc);
            }
            default -> {
                return uploader.c.T(tc);
            }
        }
    }
}
