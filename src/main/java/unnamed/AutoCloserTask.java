/*
 * Runnable that lets an AutoCloser step be posted to an executor. Mode 0 calls the static
 * AutoCloser.a on the stored closer, and any other mode calls AutoCloser.b.
 */
package unnamed;

import androidx.room.AutoCloser;

public final class AutoCloserTask implements Runnable {
    public final int mode;
    public final AutoCloser closer;

    public AutoCloserTask(AutoCloser closer, int mode) {
        this.mode = mode;
        this.closer = closer;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        AutoCloser ac = this.closer;
        switch (mode) {
            case 0 -> {
                AutoCloser.a(ac);
            }
            default -> {
                AutoCloser.b(ac);
            }
        }
    }
}
