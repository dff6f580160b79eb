/*
 * Guava Supplier that returns the TrackSelector given at construction on every get call.
 */
package unnamed;

import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.common.base.Supplier;

public final class TrackSelectorSupplier implements Supplier {

    public final TrackSelector trackSelector;

    @Override
    public final Object get() {
        return trackSelector;
    }

    /**
     * The int argument is ignored, and only the selector is kept.
     */
    public TrackSelectorSupplier(TrackSelector trackSelector, int i) {
        this.trackSelector = trackSelector;
    }
}
