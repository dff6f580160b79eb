/*
 * Static helpers that join strings, numbers and objects with StringBuilder, log the result at a
 * given level, or build small maps and bundles. They keep no state between calls.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Bundles static string and logging helpers.
 */
public final class StringLogHelpers {

    public static void warnConcat(String a, String b, String tag) {
        // The tag comes last here, unlike the order Log itself uses.
        Log.w(tag, new StringBuilder(a).append(b).toString());
    }

    public static void debugConcatInt(String a, int b, String tag) {
        // b is appended as decimal text, so ("n=", 5, tag) logs "n=5".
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
        // new StringBuilder(a) throws NullPointerException when a is null, unlike concatStrings,
        // which writes "null".
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String concatLong(String a, long b) {
        return new StringBuilder(a).append(b).toString();
    }

    public static String concatLongSuffix(String a, long b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String concatFragment(String a, Fragment b, String c) {
        // The fragment is appended through its toString, and a null fragment appends "null".
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String concatObject(String a, Object b) {
        return new StringBuilder(a).append(b).toString();
    }

    public static String concatStrings(String a, String b) {
        // A null part becomes "null" here, so (null, "x") gives "nullx".
        return a + b;
    }

    public static String concatChar(String a, String b, char c) {
        // The char is appended as a character, not as its code: ("a", "b", '!') gives "ab!".
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String concatThree(String a, String b, String c, String d) {
        // Joins four strings in order, a through d.
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    public static String concatFour(String a, String b, String c, String d, String e) {
        // Joins five strings in order, a through e.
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
        // ("t=", 5L, "ms") gives a builder holding "t=5ms".
        return new StringBuilder(a).append(b).append(c);
    }

    // Appends i to b, copies b and s1 into out, and starts a new builder with s2.
    public static StringBuilder appendAndNewBuilder(StringBuilder b, int i, StringBuilder out, String s1, String s2) {
        b.append(i);
        // out receives b's text after the digit is added: b "x", i 3 and s1 ";" leave out ending
        // in "x3;", and b keeps the digit too.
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
        // The map is raw, so the ints are stored boxed as Integer.
        map.put(k1, v1);
        map.put(k2, v2);
        map.put(k3, v3);
    }

    /**
     * Appends to the caller's builder, so the builder keeps the exception text after the call.
     */
    public static void logException(Exception e, StringBuilder builder, String tag) {
        builder.append(e.toString());
        // The whole builder is logged, including anything the caller had written before.
        Log.e(tag, builder.toString());
    }

    public static void logWarnInt(String a, int b, String tag) {
        Log.w(tag, new StringBuilder(a).append(b).toString());
    }

    /**
     * (5 - 1) * 2 + 3 gives 11 for value 5, a 1, b 2, c 3.
     */
    public static float scaleAndOffset(float value, float a, float b, float c) {
        return (value - a) * b + c;
    }
}
