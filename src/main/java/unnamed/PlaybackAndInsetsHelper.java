/*
 * Static pass-through wrappers that set single fields on PlaybackMetrics and ContentInfo builders
 * and read rounded-corner data from WindowInsets, each calling the platform method directly with
 * its argument. Nothing here checks the platform level, so callers must only reach a wrapper on
 * releases that have the class it uses. No value is validated, clamped or converted on the way
 * through.
 */
package unnamed;

import android.media.metrics.PlaybackMetrics;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class PlaybackAndInsetsHelper {
    /**
     * The playback type int goes to the builder exactly as given.
     */
    public static void applyPlaybackType(PlaybackMetrics.Builder builder, int playbackType) { builder.setPlaybackType(playbackType); }
    public static void applyNetworkTransferDurationMillis(PlaybackMetrics.Builder builder, long transferDurationMillis) { builder.setNetworkTransferDurationMillis(transferDurationMillis); }
    /**
     * Dropped and played frame counts are separate setters, so a caller reporting both must call
     * both wrappers.
     */
    public static void applyVideoFramesDropped(PlaybackMetrics.Builder builder, int framesDropped) { builder.setVideoFramesDropped(framesDropped); }
    public static void applyVideoFramesPlayed(PlaybackMetrics.Builder builder, int framesPlayed) { builder.setVideoFramesPlayed(framesPlayed); }
    /**
     * The result is null when the display reports no rounded corner there.
     */
    public static RoundedCorner getTopLeftRoundedCorner(WindowInsets insets) { return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT); }
    public static void applyAudioUnderrunCount(PlaybackMetrics.Builder builder, int underrunCount) { builder.setAudioUnderrunCount(underrunCount); }
    /**
     * Takes a long so that durations longer than an int can hold still fit.
     */
    public static void applyMediaDurationMillis(PlaybackMetrics.Builder builder, long durationMillis) { builder.setMediaDurationMillis(durationMillis); }
    /**
     * The flags are an int bit set handed to the ContentInfo builder unchanged.
     */
    public static void applyFlags(ContentInfo.Builder builder, int flags) { builder.setFlags(flags); }
    public static void applyLinkUri(ContentInfo.Builder builder, Uri uri) { builder.setLinkUri(uri); }
    public static void applyExtras(ContentInfo.Builder builder, Bundle extras) { builder.setExtras(extras); }
    /**
     * The result is null when none is reported.
     */
    public static RoundedCorner getTopRightRoundedCorner(WindowInsets insets) { return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT); }
}
