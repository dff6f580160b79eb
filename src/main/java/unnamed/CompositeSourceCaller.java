/*
 * Ties one child media source to the id it was registered under. When the child reports a new
 * timeline through G, the call is forwarded to the composite's d0 with the stored id placed before
 * the source and timeline.
 */
package unnamed;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.CompositeMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

public final class CompositeSourceCaller
implements MediaSource.MediaSourceCaller {
    public final CompositeMediaSource compositeSource;
    public final Object mediaId;

    @Override
    public final void G(MediaSource mediaSource, Timeline timeline) {
        this.compositeSource.d0(this.mediaId, mediaSource, timeline);
    }

    public CompositeSourceCaller(CompositeMediaSource compositeMediaSource, Object object) {
        this.compositeSource = compositeMediaSource;
        this.mediaId = object;
    }
}
