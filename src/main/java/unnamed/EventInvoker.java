/*
 * Wraps one ExoPlayer analytics event as a ListenerSet.Event, so a ListenerSet can pass it to its
 * listeners. The constructor's argument order fixes kind: (time, int, long) gives kind 1, reported
 * through onDroppedVideoFrames, and (time, long, int) gives kind 0, reported through
 * onVideoFrameProcessingOffset.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class EventInvoker implements ListenerSet.Event {

    public final AnalyticsListener.EventTime eventTime;
    public final int kind;
    public final int intValue;
    public final long longValue;

    /**
     * Example: new EventInvoker(t, 5, 1200L) sets kind 1, so each invoked listener gets
     * onDroppedVideoFrames(t, 5, 1200).
     */
    public EventInvoker(AnalyticsListener.EventTime eventTime, int in, long j) {
        this.kind = 1;
        this.eventTime = eventTime;
        this.intValue = in;
        this.longValue = j;
    }

    public EventInvoker(AnalyticsListener.EventTime eventTime, long j, int in) {
        this.kind = 0;
        this.eventTime = eventTime;
        this.longValue = j;
        this.intValue = in;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) obj).onVideoFrameProcessingOffset(
                    this.eventTime, this.longValue, this.intValue);
                break;
            default:
                ((AnalyticsListener) obj).onDroppedVideoFrames(
                    this.eventTime, this.intValue, this.longValue);
                break;
        }
    }
}
