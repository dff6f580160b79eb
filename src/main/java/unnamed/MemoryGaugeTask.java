/*
 * Runnable that passes the collector and timer to one of two static MemoryGaugeCollector methods
 * on whatever thread runs it. Mode 0 calls MemoryGaugeCollector.a, and any other mode calls
 * MemoryGaugeCollector.b.
 */
package unnamed;

import com.google.firebase.perf.session.gauges.MemoryGaugeCollector;
import com.google.firebase.perf.util.Timer;

public final class MemoryGaugeTask implements Runnable {
    public final int mode;
    public final MemoryGaugeCollector collector;
    public final Timer timer;

    public MemoryGaugeTask(MemoryGaugeCollector collector, Timer timer, int mode) {
        this.mode = mode;
        this.collector = collector;
        this.timer = timer;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Timer timer = this.timer;
        MemoryGaugeCollector collector = this.collector;
        switch (mode) {
            case 0 -> {
                MemoryGaugeCollector.a(collector, timer);
            }
            default -> {
                MemoryGaugeCollector.b(collector, timer);
            }
        }
    }
}
