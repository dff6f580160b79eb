package unnamed;

import android.media.UnsupportedSchemeException;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter;
import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.google.android.exoplayer2.drm.DummyExoMediaDrm;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.mbridge.msdk.foundation.tools.ad;
import com.vungle.ads.internal.util.FileUtility;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Bundles static string and logging helpers with single-method implementations of four unrelated
 * factory and predicate interfaces.
 */
public final class ExtractorHelpers implements ExtractorsFactory, FileUtility.ObjectInputStreamProvider, Id3Decoder.FramePredicate, ExoMediaDrm.Provider {

    public static void warnConcat(String a, String b, String tag) {
        Log.w(tag, new StringBuilder(a).append(b).toString());
    }

    public static void debugConcatInt(String a, int b, String tag) {
        Log.d(tag, new StringBuilder(a).append(b).toString());
    }

    /**
     * capacity only sizes the bundle initially; it does not limit how many entries the bundle can
     * hold.
     */
    public static Bundle newBundle(int capacity, String key, String value) {
        Bundle b = new Bundle(capacity);
        b.putString(key, value);
        return b;
    }

    /**
     * Uses the runtime class, so an Integer gives "java.lang.Integer" followed by the suffix; a
     * null obj throws NullPointerException.
     */
    public static String classNameConcat(Number obj, String suffix) {
        return obj.getClass().getName().concat(suffix);
    }

    public static String concatInt(String a, int b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String concatLong(String a, long b) {
        return new StringBuilder(a).append(b).toString();
    }

    public static String concatLongSuffix(String a, long b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String concatFragment(String a, Fragment b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String concatObject(String a, Object b) {
        return new StringBuilder(a).append(b).toString();
    }

    public static String concatStrings(String a, String b) {
        return a + b;
    }

    public static String concatChar(String a, String b, char c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String concatThree(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    public static String concatFour(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e).toString();
    }

    /**
     * Mutates sb and returns its whole content; "x" with true and ',' gives "xtrue,".
     */
    public static String appendBoolChar(StringBuilder sb, boolean b, char c) {
        sb.append(b).append(c);
        return sb.toString();
    }

    /**
     * Returns the builder rather than a string, so callers can keep appending.
     */
    public static StringBuilder newBuilderMixed(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder newBuilderLong(String a, long b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    // Appends i to b, copies b and s1 into out, and starts a new builder with s2.
    public static StringBuilder appendAndNewBuilder(StringBuilder b, int i, StringBuilder out, String s1, String s2) {
        b.append(i);
        out.append(b.toString());
        out.append(s1);
        return new StringBuilder(s2);
    }

    /**
     * Iterating over the returned map still needs a manual synchronized block on the map.
     */
    public static Map newSynchronizedMap() {
        return Collections.synchronizedMap(new HashMap());
    }

    // Each value precedes the key it belongs to.
    public static void putIntEntries(int v0, HashMap map, String k0, int v1, String k1, int v2, String k2, int v3, String k3) {
        // If two keys are equal, the later put wins, so k3 overrides all the others.
        map.put(k0, v0);
        map.put(k1, v1);
        map.put(k2, v2);
        map.put(k3, v3);
    }

    /**
     * Appends to the caller's builder, so the builder keeps the exception text after the call.
     */
    public static void logException(Exception e, StringBuilder builder, String tag) {
        builder.append(e.toString());
        Log.e(tag, builder.toString());
    }

    public static void logAdInfo(String prefix, int value, String tag) {
        ad.a(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void logAdError(String prefix, String value, String tag) {
        ad.b(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void logToGoogleAdManager(StringBuilder sb, String text, GoogleAdManagerMediationAdapter adapter) {
        sb.append(text);
        adapter.log(sb.toString());
    }

    public static void logToGoogleAdapter(StringBuilder sb, String text, GoogleMediationAdapter adapter) {
        sb.append(text);
        adapter.log(sb.toString());
    }

    public static void logWarnInt(String a, int b, String tag) {
        Log.w(tag, new StringBuilder(a).append(b).toString());
    }

    // Falls back to a dummy DRM when the framework DRM cannot be created for this scheme.
    @Override
    public ExoMediaDrm b(UUID uuid) {
        UnsupportedDrmException error;
        // Any exception, not only an unsupported scheme, leads to the dummy fallback.
        try {
            return new FrameworkMediaDrm(uuid);
        } catch (UnsupportedSchemeException e) {
            error = new UnsupportedDrmException(e);
        } catch (Exception e) {
            error = new UnsupportedDrmException(e);
        }
        com.google.android.exoplayer2.util.Log.c("FrameworkMediaDrm",
                "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
        return new DummyExoMediaDrm();
    }

    /**
     * Always returns an empty array, so this factory yields no extractors.
     */
    @Override
    public Extractor[] createExtractors() {
        return new Extractor[0];
    }

    /**
     * Accepts only COMM and MLLT frames (COM and MLL for ID3v2.2).
     */
    @Override
    public boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        ExtractorHelpers helpers = Mp3Extractor.u;
        // i is the major version; for 2 the fourth byte is ignored because frame IDs have only
        // three characters.
        return (i2 == 67 && i3 == 79 && i4 == 77 && (i5 == 77 || i == 2))
                || (i2 == 77 && i3 == 76 && i4 == 76 && (i5 == 84 || i == 2));
    }

    @Override
    public ObjectInputStream provideObjectInputStream(InputStream inputStream) throws IOException {
        return FileUtility.a(inputStream);
    }

    /**
     * (5 - 1) * 2 + 3 gives 11 for value 5, a 1, b 2, c 3.
     */
    public static float scaleAndOffset(float value, float a, float b, float c) {
        return (value - a) * b + c;
    }
}
