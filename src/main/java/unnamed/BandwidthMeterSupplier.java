/*
 * Guava Supplier that returns the BandwidthMeter given at construction on every get call.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.common.base.Supplier;

public final class BandwidthMeterSupplier implements Supplier {

    public final BandwidthMeter bandwidthMeter;

    @Override
    public final Object get() {
        return bandwidthMeter;
    }

    /**
     * The int argument is ignored, and only the meter is kept.
     */
    public BandwidthMeterSupplier(BandwidthMeter bandwidthMeter, int i) {
        this.bandwidthMeter = bandwidthMeter;
    }
}
