/*
 * ExoPlayer ListenerSet event that reports a media load change to an AnalyticsListener with a
 * fixed event time and load data. Kind 0 reports a downstream format change, and any other kind
 * reports discarded upstream data.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final class MediaLoadEvent implements ListenerSet.Event {

    public final int kind;

    public final MediaLoadData mediaLoadData;

    public final AnalyticsListener.EventTime eventTime;

    /**
     * Every listener this event is invoked on receives the same EventTime and MediaLoadData
     * instances.
     */
    @Override
    public final void invoke(Object obj) {
        switch (kind) {
            case 0:
                ((AnalyticsListener) obj).onDownstreamFormatChanged(eventTime, mediaLoadData);
                return;
            default:
                ((AnalyticsListener) obj).onUpstreamDiscarded(eventTime, mediaLoadData);
        }
    }

    public MediaLoadEvent(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData, int i) {
        kind = i;
        this.eventTime = eventTime;
        this.mediaLoadData = mediaLoadData;
    }
}
