/*
 * Packs a payload, a long position and a kind so that one object can serve either as an ExoPlayer
 * ListenerSet.Event or as a cc.a_2 callback. invoke casts the payload to an EventTime and calls
 * the AnalyticsListener method chosen by kind, with position as the second argument. a ignores
 * kind, treats the payload as an s0.a_2 and forwards it with position to r0.G.
 */
package unnamed;

import com.applovin.impl.cc;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker implements ListenerSet.Event, cc.a_2 {

    /**
     * 0 reports audio position advancing, 1 a seek-forward increment, 2 a max seek-to-previous
     * position, and any other value a seek-back increment.
     */
    public final int kind;

    public final long position;

    public final Object payload;

    @Override
    public final void a(Object obj) {
        // The payload must be an s0.a_2 here, or the cast throws ClassCastException before r0.G
        // runs.
        com.applovin.impl.r0.G((com.applovin.impl.s0.a_2) payload, position, (com.applovin.impl.s0) obj);
    }

    @Override
    public final void invoke(Object listener) {
        switch (kind) {
            case 0:
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) payload;
                ((AnalyticsListener) listener).onAudioPositionAdvancing(eventTime, position);
                return;
            case 1:
                AnalyticsListener.EventTime eventTime2 = (AnalyticsListener.EventTime) payload;
                ((AnalyticsListener) listener).onSeekForwardIncrementChanged(eventTime2, position);
                return;
            case 2:
                AnalyticsListener.EventTime eventTime3 = (AnalyticsListener.EventTime) payload;
                ((AnalyticsListener) listener).onMaxSeekToPreviousPositionChanged(eventTime3, position);
                return;
            default:
                AnalyticsListener.EventTime eventTime4 = (AnalyticsListener.EventTime) payload;
                ((AnalyticsListener) listener).onSeekBackIncrementChanged(eventTime4, position);
        }
    }

    public AnalyticsEventInvoker(Object obj, long j, int i) {
        kind = i;
        payload = obj;
        position = j;
    }
}
