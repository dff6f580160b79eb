/*
 * Static wrappers around android.media.MediaParser. Three of them set boolean parameters by their
 * string keys, for in-band crypto info, supplemental data and eager track-type exposure. The
 * fourth advances parsing by reading from an ExoPlayer InputReaderAdapterV30.
 */
package unnamed;

import android.media.MediaParser;

import com.google.android.exoplayer2.source.mediaparser.InputReaderAdapterV30;

import java.io.IOException;

public final class MediaParserHelper {
    public static void setInBandCryptoInfoEnabled(MediaParser parser, Boolean enabled) { parser.setParameter("android.media.mediaparser.inBandCryptoInfo", enabled); }
    public static void setIncludeSupplementalData(MediaParser parser, Boolean enabled) { parser.setParameter("android.media.mediaparser.includeSupplementalData", enabled); }
    /**
     * Any IOException raised while reading the input reaches the caller unchanged.
     */
    public static void advanceParser(MediaParser parser, InputReaderAdapterV30 inputReader) throws IOException { parser.advance(inputReader); }
    public static void setEagerlyExposeTrackType(MediaParser parser, Boolean enabled) { parser.setParameter("android.media.mediaparser.eagerlyExposeTrackType", enabled); }
}
