/*
 * Event that delivers one metadata change to an analytics listener, along with the event time
 * captured at construction. Mode 0 reports it as media metadata and any other mode as playlist
 * metadata. Each listener ListenerSet passes to invoke is cast to AnalyticsListener.
 */
package unnamed;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class MetadataEvent
implements ListenerSet.Event {
    public final int mode;
    public final MediaMetadata metadata;
    public final AnalyticsListener.EventTime time;

    @Override
    public final void invoke(Object object) {
        switch (this.mode) {
            default: {
                ((AnalyticsListener)object).onPlaylistMetadataChanged(this.time, this.metadata);
                return;
            }
            case 0: 
        }
        ((AnalyticsListener)object).onMediaMetadataChanged(this.time, this.metadata);
    }

    public MetadataEvent(AnalyticsListener.EventTime eventTime, MediaMetadata mediaMetadata, int mode) {
        this.mode = mode;
        this.time = eventTime;
        this.metadata = mediaMetadata;
    }
}
