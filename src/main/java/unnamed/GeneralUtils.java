/*
 * Two static helpers: a synchronous boolean preference write and string joining.
 */
package unnamed;

import android.content.SharedPreferences;

public final class GeneralUtils {

    /** Writes synchronously, so the value is stored before the caller moves on. */
    public static void putBooleanCommit(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public static String concatMixed(String a, int b, String c, int d, String e) {
        // The ints are joined as decimal text, so ("a", 1, "b", 2, "c") gives "a1b2c".
        return a + b + c + d + e;
    }
}
